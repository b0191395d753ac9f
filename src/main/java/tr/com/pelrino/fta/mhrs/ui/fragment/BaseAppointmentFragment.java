/*
 * Base for fragments whose list can be filtered by a query and reset.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

public abstract class BaseAppointmentFragment extends BaseFragment {
    public abstract void searchQuery(String query);

    public abstract void clearSearch();
}
