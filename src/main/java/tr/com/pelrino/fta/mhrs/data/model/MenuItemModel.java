/*
 * Plain holder for a menu entry's id, title, icon resource id and selected flag, all set by the
 * constructor.
 */
package tr.com.pelrino.fta.mhrs.data.model;

public class MenuItemModel {
    public int id;
    public String title;
    public int iconResource;
    public boolean isSelected;


    public MenuItemModel(int id, String title,int iconResource, boolean isSelected) {
        this.id = id;
        this.title = title;
        this.iconResource = iconResource;
        this.isSelected = isSelected;
    }
}
