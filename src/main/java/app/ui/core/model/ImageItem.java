package app.ui.core.model;

/**
 * One photo of the media store: its path, size in kilobytes, file name, and its place in the
 * selection (index -1 while unselected).
 */
public class ImageItem
{
    public String path;
    public int size;
    public String name;
    public boolean selected;
    public int index;

    public ImageItem(String path, int size, String name, boolean selected, int index)
    {
        this.path = path;
        this.size = size;
        this.name = name;
        this.selected = selected;
        this.index = index;
    }
}
