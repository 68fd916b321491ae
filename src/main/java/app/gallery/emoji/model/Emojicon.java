package app.gallery.emoji.model;

/**
 * One emoji of the panel, kept as the text it inserts.
 */
public class Emojicon {
    public String unicode;

    public Emojicon(String unicode) {
        this.unicode = unicode;
    }
}
