package tr.com.pelrino.fta.mhrs.data.model;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

/**
 * Section header row inserted into BaseListItem lists, for example a letter or a day. It has no
 * id.
 */
public class StickyHeaderModel extends BaseListItem implements StickyHeader {

    public String title;

    public StickyHeaderModel(String title) {
        this.title = title;
    }

    @Override
    public boolean isSectionHeader() {
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getId() {
        return null;
    }
}
