/*
 * Fills an empty-state layout with a title and a Glide-loaded image, makes the layout visible,
 * then runs an intro animation over the image and title.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;

public class EmptyViewUtils {
    public static void showEmptyView(View view, int resId, String title) {
        ImageView imgMain = view.findViewById(R.id.image);
        TextView txtTitle = view.findViewById(R.id.title);
        txtTitle.setText(title);

        Glide.with(view.getContext()).load(resId).into(imgMain);
        if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);


        List<View> views = new ArrayList<>();
        views.add(imgMain);
        views.add(txtTitle);

        // Only the two children are animated; the container itself was already made visible above.
        AnimUtils.animateViewsIntro(view.getContext(), views,25);

    }
}
