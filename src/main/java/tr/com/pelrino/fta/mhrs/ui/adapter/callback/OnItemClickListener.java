/*
 * Generic callback that hands the clicked model of type T to its implementer.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.callback;

public interface OnItemClickListener<T> {
    void onClick(T model);
}
