/*
 * Turns alphabetically sorted items into flat adapter lists, inserting a StickyHeaderModel before
 * each run of items that share a first character. Some variants let a leading block of items pass
 * through without headers, and the city variant also prepends stored favourite cities. Grouping
 * compares each item only with the previous header letter, so the input must already be sorted for
 * each letter to get one header.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.StickyHeaderModel;

public class ListUtils {

    /**
     * Titles [Ada, Ali, Bor] give [A, Ada, Ali, B, Bor]. The comparison is case-sensitive, so
     * "ada" after "Ali" opens a new header.
     */
    public static List<BaseListItem> parseListWithHeaders(List<? extends BaseListItem> rawList) {
        List<BaseListItem> list = new ArrayList<>();
        String currentLetter = "";
        for (BaseListItem item : rawList) {
            // substring(0, 1) throws on an empty title, so every title must be non-empty.
            String letter = item.getTitle().substring(0, 1);
            if (!currentLetter.equals(letter)) {
                currentLetter = letter;
                list.add(new StickyHeaderModel(letter));
            }
            list.add(item);
        }
        return list;
    }


    /**
     * The first skipCount items are copied without headers. currentLetter is still empty
     * afterwards, so the next item always gets a header.
     */
    public static List<BaseListItem> parseListWithHeaders(List<? extends BaseListItem> rawList, int skipCount) {
        List<BaseListItem> list = new ArrayList<>();
        String currentLetter = "";
        int counter = 0;
        for (BaseListItem item : rawList) {
            if (counter < skipCount) {
                list.add(item);
                counter++;
            } else {
                String letter = item.getTitle().substring(0, 1);
                if (!currentLetter.equals(letter)) {
                    currentLetter = letter;
                    list.add(new StickyHeaderModel(letter));
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same as the skipCount variant with a fixed count of four, keyed on cityName.
     */
    public static List<BaseListItem> parseCityListWithHeaders(Context context, List<CityModel> rawList) {
        List<BaseListItem> list = new ArrayList<>();
        String currentLetter = "";
        int counter = 0;
        for (CityModel item : rawList) {
            if (counter < 4) {
                list.add(item);
                counter++;
            } else {
                String letter = item.cityName.substring(0, 1);
                if (!currentLetter.equals(letter)) {
                    currentLetter = letter;
                    list.add(new StickyHeaderModel(letter));
                }
                list.add(item);
            }
        }
        // Favourite cities are flagged isFavorite and inserted at the very top in their stored
        // order, ahead of the first four. They are added again even when they also appear further
        // down.
        List<CityModel> tempList = AppointmentUtils.getFavCities(context);

        if (tempList != null) {
            int index = 0;
            for (CityModel temp : tempList) {
                temp.isFavorite = true;
                list.add(index, temp);
                index++;
            }
        }
        return list;
    }

    public static List<BaseListItem> parseCityListWithHeadersIlGecis(Context context, List<CityModel> rawList) {
        List<BaseListItem> list = new ArrayList<>();
        String currentLetter = "";

        for (CityModel item : rawList) {

            String letter = item.cityName.substring(0, 1);
            if (!currentLetter.equals(letter)) {
                currentLetter = letter;
                list.add(new StickyHeaderModel(letter));
            }
            list.add(item);

        }

        return list;
    }
}
