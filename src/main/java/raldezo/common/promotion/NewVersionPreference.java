/*
 * Settings row that tells the user a newer app version exists, adds an extra inflated layout
 * beside its title, and starts the app-rating action when tapped.
 */
package raldezo.common.promotion;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.app.util.AppHelper;
import raldezo.common.LayoutResources;

public final class NewVersionPreference extends Preference {

    public NewVersionPreference(Context context) {
        super(context);
        // The fixed key lets the activity look up an existing row with findPreference and avoid
        // adding a second one.
        setKey("new_version");
        setTitle("New version is available");
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        final View title = view.findViewById (android.R.id.title);
        final ViewParent parent = title.getParent();
        // Only when the default title sits in a RelativeLayout is the extra layout added, placed
        // right of the title and aligned with its top; with any other parent the row shows the
        // title alone.
        if (parent != null && parent instanceof RelativeLayout) {
            final View layout = View.inflate (getContext(), LayoutResources.new_version, null);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_TOP, android.R.id.title);
            params.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
            ((RelativeLayout)parent).addView(layout, params);
        }
    }

    @Override
    protected final void onClick () {
        super.onClick();
        AppHelper.rateApp(getContext());
    }
}
