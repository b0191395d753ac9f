/*
 * Note record holding a Date, text, image path list, hrn and title; it is Serializable and marked
 * @Parcel for its wrapper.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AppNoteModel implements Serializable {
    public Date date;
    public String note;
    public List<String> imgPathList;
    public String hrn;
    public String title;
}
