/*
 * Shows an app-version banner inflated from a layout. Each of the three constructors stores the
 * context and calls setupViews. setupViews wires a close button that hides the view through the
 * shared visibility controller, applies the shared typeface to the version text, and makes the
 * container open this app's store page.
 */
package com.elvitec.msdk.customViews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.R;
import com.elvitec.msdk.ads.ViewVisibilityController;

public class AppVersionCustomView extends RelativeLayout {
    private Context context;

    public AppVersionCustomView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public AppVersionCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public AppVersionCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    protected void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.app_version_item, this, true);

        ((ImageButton) findViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewVisibilityController.getInstance().hide();
            }
        });

        ((TextView) findViewById(R.id.app_version_text_view))
                .setTypeface(AppContext.Fonts.typeface);

        ((ViewGroup) findViewById(R.id.app_version_container)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is keyed by this app's own package name.
                String appPackageName = context.getPackageName();
                // The store app's market URI is tried first; when no activity handles it,
                // ActivityNotFoundException falls through to the web page for the same package,
                // which a browser can open.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                            )
                    );
                }
            }
        });
    }
}
