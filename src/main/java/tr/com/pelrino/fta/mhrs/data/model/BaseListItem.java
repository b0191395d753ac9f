/*
 * List entry contract: each item gives a header flag, a title and a string id.
 */
package tr.com.pelrino.fta.mhrs.data.model;

/**
 * Base adapter model
 */

public abstract class BaseListItem {

    public abstract boolean isSectionHeader();

    public abstract String getTitle();

    public abstract String getId();
}
