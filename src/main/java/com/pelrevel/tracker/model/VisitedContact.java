package com.pelrevel.tracker.model;

import java.io.File;

/**
 * A contact on the "Visited by you" screen. An empty imagePath means it has no picture file.
 */
public class VisitedContact {
    private String name;
    private String imagePath;
    /**
     * Nothing here ties imageFile to imagePath, so callers must set each one separately.
     */
    private File imageFile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
