/*
 * A non-selectable settings row whose layout holds three buttons for rating the app, sharing it
 * and sending feedback. On every bind, this object is attached to each button as both click and
 * long-click listener, and both handlers branch on the view id. A click starts the matching
 * action, sharing through a plain-text chooser and feedback through a mailto chooser with device
 * details in the body. A long click only shows a short toast naming the action.
 */
package raldezo.common.promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import com.app.util.AppHelper;
import com.app.util.ResourceIds;
import raldezo.common.IdResources;
import raldezo.common.LayoutResources;
import raldezo.common.StringResources;

public class ConnectPreference extends Preference implements View.OnClickListener, View.OnLongClickListener {

    public ConnectPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(LayoutResources.connect);
        // Only the inner buttons react to taps; the row itself is not selectable.
        setSelectable(false);
    }

    private void setListeners(View view) {
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Listeners are set on every bind because each bind may hand over a different view for the
        // row.
        setListeners(view.findViewById(IdResources.rate));
        setListeners(view.findViewById(IdResources.share));
        setListeners(view.findViewById(IdResources.feedback));
    }

    @Override
    public void onClick(View view) {
        final Context context = getContext();
        final int viewId = view.getId();
        if(viewId == IdResources.rate) {
            AppHelper.rateApp(context);
        }
        else if(viewId == IdResources.share) {
            // Shares the message string as plain text through a chooser titled with the app name,
            // e.g. "Share <app name>".
            final String message = context.getString(StringResources.share_message);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(Intent.createChooser(shareIntent, String.format("Share %s", AppHelper.getString(ResourceIds.app_name, context))));
        }
        else if(viewId == IdResources.feedback) {
            try {
                // The catch below turns an ActivityNotFoundException from startActivity into a
                // toast.
                final Intent i = new Intent(Intent.ACTION_SENDTO);
                // Subject and body travel as query parameters of the mailto URI: the subject
                // follows "?" as plain text, and the body is added later after "&body=".
                String uriText =
                        "mailto:" + AppHelper.getString(ResourceIds.feedback_email, context) +
                                String.format("?subject=%s %s feedback", AppHelper.getString(ResourceIds.app_name, context),
                                        AppHelper.getVersionName(context));
                String body = "";
                // The body is a framed block of device details: Android release, manufacturer and
                // model, and, when known, the SIM country and the default-locale language, both
                // named in English.
                String deviceInfo = "\n\n------------------------------\n";
                deviceInfo += "Please keep the details below to help us know your feedback better:\n";
                deviceInfo += "Android: " + android.os.Build.VERSION.RELEASE + "\n";
                deviceInfo += "Device: " + android.os.Build.MANUFACTURER + " " + Build.MODEL + "\n";
                String countryCode = ((TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE)).getSimCountryIso();
                String countryName = null;
                // Country is added only when the SIM gives a code and Locale can name it, e.g.
                // "us" becomes "United States"; otherwise the line is left out.
                if(!AppHelper.isNullOrEmpty(countryCode)) {
                    countryName = new Locale("", countryCode).getDisplayCountry(Locale.ENGLISH);
                    if(AppHelper.isNullOrEmpty(countryName)) {
                        countryName = null;
                    }
                }
                if(countryName != null) {
                    deviceInfo += "Country: " + countryName + "\n";
                }
                final Locale locale = Locale.getDefault();
                final String language = locale.getDisplayLanguage(Locale.ENGLISH);
                if(!AppHelper.isNullOrEmpty(language)) {
                    deviceInfo += "Language: " + language + "\n";
                }
                deviceInfo += "------------------------------\n\n";
                // Uri.encode escapes the newlines, spaces and colons so the multi-line block fits
                // inside the URI.
                body += "&body=" + Uri.encode(deviceInfo);
                uriText += body;
                i.setData(Uri.parse(uriText));
                context.startActivity(Intent.createChooser(i, "Send feedback"));
            } catch(ActivityNotFoundException e) {
                AppHelper.showToast("Email client is not available.", context);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        final Context context = getContext();
        final int viewId = view.getId();
        if(viewId == IdResources.rate) {
            AppHelper.showToast("rate the app", context);
        }
        else if(viewId == IdResources.share) {
            AppHelper.showToast("share the app", context);
        }
        else if(viewId == IdResources.feedback) {
            AppHelper.showToast("send feedback", context);
        }
        // Returning true consumes the long click, so the click action does not also fire.
        return true;
    }
}
