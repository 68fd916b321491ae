package app.gallery.emoji.model;

public class Emojicon {
    public String unicode;
}
