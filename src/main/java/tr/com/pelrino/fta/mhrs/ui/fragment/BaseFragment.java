/*
 * Common parent over the platform Fragment; it adds no behaviour of its own.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
