package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One security image. isSelected is not sent by the server; GalleryAdapter sets it on tap.
 */
public class SecurityImageModel {

    @SerializedName("id")
    public int id;

    @SerializedName("imageUrl")
    public String imageUrl;

    private transient boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
