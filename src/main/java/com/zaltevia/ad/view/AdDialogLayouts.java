/*
 * Builds the full-screen quit dialog in code in two arrangements: a vertical stack of rows for
 * portrait and a two-column split for landscape. Both methods assemble the same pieces (a dimmed
 * root, a logo, More, Cancel and OK buttons, and a slot for an ad view) and differ only in how
 * LinearLayout weights divide the space. Each image is looked up by name among the app's own
 * drawables and falls back to a platform drawable when that name is absent. Clicks go to the small
 * listener classes in this package: Cancel hides the returned root, OK ends the process, and More
 * calls showMoreApps on the plugin. Neither method attaches the root to a parent; it is only
 * returned.
 */
package com.zaltevia.ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zaltevia.ad.AdPlugin;

// Builds the quit dialog layouts programmatically.
public abstract class AdDialogLayouts
{

    /**
     * Create a dialog to show ads, more apps button and exit options on portrait or "vertical" orientation.
     * @param ads view, if not provided the space at the middle remains transparent
     * @param plugin plugin that supplies the activity and opens the more apps page
     * @param showMoreButton whether the more apps button is visible
     * @return the root layout of the dialog
     */
    public static View createVerticalDialog(View ads, AdPlugin plugin, boolean showMoreButton )
    {
        // Every view below is created with the plugin's activity, and that activity's resources
        // and package name drive each drawable lookup.
        final Activity mActivity = plugin.mActivity;
        
        // The root of the dialog: its rows stack top to bottom, Cancel hides it, and the method
        // returns it.
        final LinearLayout l = new LinearLayout(mActivity);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        // Fill the parent, centered
        LayoutParams lps = new LayoutParams(  LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lps.gravity = Gravity.CENTER;
        l.setLayoutParams(lps);

        // getIdentifier returns 0 when the app has no drawable of that name, so 0 selects the
        // built-in fallback; the same lookup-then-fallback pattern repeats for the logo and for
        // every button below.
        int bg = mActivity.getResources().getIdentifier("quit_background", "drawable", mActivity.getPackageName());
        if(bg==0){
            l.setBackgroundColor(Color.BLACK);
            // Alpha 208 of 255 leaves the black about 82% opaque, so the screen behind shows
            // faintly; it must follow setBackgroundColor, since getBackground is the color
            // drawable that call installs.
            l.getBackground().setAlpha(208);
        }else{
            l.setBackgroundResource( bg );            
        }
        // disable click events
        l.setOnClickListener(new VerticalBackgroundClickListener());
        
        // One params object is shared by the logo row and the More row, so both get weight 1;
        // height 0 lets weight alone size each row. With row weights 1, 1, 5 and 2 (total 9), the
        // rows get 1/9, 1/9, 5/9 and 2/9 of the height.
        LayoutParams lpTitleContent = new LayoutParams( LayoutParams.FILL_PARENT, 0);
        
        // First row title
        LinearLayout adsSection = new LinearLayout(mActivity);
        lpTitleContent.weight = 1;
        adsSection.setGravity(Gravity.CENTER);
        l.addView(adsSection, lpTitleContent);
        // Logo
        LayoutParams lp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView adsTitle = new TextView(mActivity);
        bg = mActivity.getResources().getIdentifier("quit", "drawable", mActivity.getPackageName());
        if(bg==0){
            adsTitle.setBackgroundResource(android.R.drawable.sym_action_chat);            
        }else{
            adsTitle.setBackgroundResource( bg );
        }
        adsSection.addView(adsTitle, lp);

        // second row button
        LinearLayout moreButtonSection = new LinearLayout(mActivity);
        moreButtonSection.setGravity(Gravity.CENTER);
        l.addView(moreButtonSection, lpTitleContent);        
        
        Button mBtn = new Button(mActivity);
        mBtn.setText("More");
        bg = mActivity.getResources().getIdentifier("more", "drawable", mActivity.getPackageName());
        if(bg==0){
            mBtn.setBackgroundResource(android.R.drawable.ic_menu_more);
        }else{
            mBtn.setBackgroundResource( bg );
        }
        // INVISIBLE rather than GONE keeps the button's space, so the row sizes are the same
        // whether or not More is shown.
        if(!showMoreButton) mBtn.setVisibility(View.INVISIBLE);
        moreButtonSection.addView(mBtn, lp);
        mBtn.setOnClickListener(new MoreAppsClickListener(plugin));
        
        //Third row space for ads
        LayoutParams lpContent1 = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        LinearLayout content = new LinearLayout(mActivity);
        // Weight 5 of 9 makes this the largest row; it is reserved for the ad view attached at the
        // end.
        lpContent1.weight = 5;
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.BLACK);
        // Alpha 0 makes the black fully transparent, so an empty ad slot shows the root background
        // through it.
        content.getBackground().setAlpha(0);
        l.addView(content, lpContent1);
        
        // Fourth row Ok and Cancel
        LayoutParams lpContent2 = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        lpContent2.weight = 2;
        LinearLayout content2 = new LinearLayout(mActivity);
        content2.setOrientation(LinearLayout.HORIZONTAL);
        content2.setGravity(Gravity.CENTER);
        l.addView(content2, lpContent2);
        
        // Section for Cancel
        LayoutParams lp4 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp4.gravity = Gravity.CENTER;
        // Both button cells share these params; with weight 1 each, the bottom row splits into
        // equal halves, Cancel on the left and OK on the right.
        lp4.weight = 1;
        LinearLayout cancelSection = new LinearLayout(mActivity);
        cancelSection.setGravity(Gravity.CENTER);
        content2.addView(cancelSection, lp4);
        
        // Cancel Button
        Button mCancelBtn = new Button(mActivity);
        mCancelBtn.setText("Cancel");
        bg = mActivity.getResources().getIdentifier("cancel", "drawable", mActivity.getPackageName());
        if(bg==0){
            mCancelBtn.setBackgroundResource(android.R.drawable.ic_menu_call);
        }else{
            mCancelBtn.setBackgroundResource( bg );
        }
        cancelSection.addView(mCancelBtn, lp);
        // Cancel sets the root to GONE rather than removing it, so the view stays in whatever
        // parent holds it.
        mCancelBtn.setOnClickListener(new HideLayoutClickListener(l));
        
        
        // Section for OK
        LinearLayout okSection = new LinearLayout(mActivity);
        okSection.setGravity(Gravity.CENTER);
        content2.addView(okSection, lp4);        
        
        // OK Button
        Button mOkButton = new Button(mActivity);
        mOkButton.setText("OK");
        bg = mActivity.getResources().getIdentifier("ok", "drawable", mActivity.getPackageName());
        if(bg==0){
            mOkButton.setBackgroundResource(android.R.drawable.ic_menu_compass);
        }else{
            mOkButton.setBackgroundResource( bg );
        }
        okSection.addView(mOkButton, lp);
        // OK finishes the activity and then ends the whole process.
        mOkButton.setOnClickListener(new ExitClickListener(mActivity));
        
        // The ad view is added last, after every row exists; when it is null, the middle row stays
        // empty but still takes its 5/9 share of the height.
        if(ads!=null) content.addView(ads);
        
        return l;
    }
    


    /**
     * Create a dialog to show ads, more apps button and exit options on landscape or "horizontal" orientation.
     * @param ads View, if not provided the space remains transparent
     * @param plugin plugin that supplies the activity and opens the more apps page
     * @param showMoreButton whether the more apps button is visible
     * @return the root layout of the dialog
     */
    public static View createHorizontalDialog(View ads, AdPlugin plugin, boolean showMoreButton )
    {
        final Activity mActivity = plugin.mActivity;

        final LinearLayout l = new LinearLayout(mActivity);
        // Columns run left to right here instead of rows top to bottom.
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setGravity(Gravity.CENTER);
        // Fill the parent, centered
        final LayoutParams lps = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lps.gravity = Gravity.CENTER;
        l.setLayoutParams(lps);

        // Same name lookup and 0 fallback to translucent black as in the portrait layout.
        int bg = mActivity.getResources().getIdentifier("quit_background", "drawable", mActivity.getPackageName());
        if(bg==0){
            l.setBackgroundColor(Color.BLACK);
            l.getBackground().setAlpha(208);
        }else{
            l.setBackgroundResource( bg );            
        }
        // disable click events
        l.setOnClickListener(new HorizontalBackgroundClickListener());
        
        // Left column with the logo on top and the buttons below
        LayoutParams left_weigth = new LayoutParams( 0, LayoutParams.FILL_PARENT);
        // Left column weight 2 and right ad column weight 3 split the width 2/5 and 3/5; width 0
        // lets the weights alone set it.
        left_weigth.weight = 2;
        LinearLayout left_column = new LinearLayout(mActivity);
        left_column.setOrientation(LinearLayout.VERTICAL);
        left_column.setGravity(Gravity.CENTER);
        l.addView(left_column, left_weigth);
        
        // First row logo
        LayoutParams row_weigth = new LayoutParams( LayoutParams.FILL_PARENT, 0);
        // Within the left column, the logo row gets weight 1 and the buttons section weight 4, so
        // they take 1/5 and 4/5 of the height.
        row_weigth.weight = 1;
        LinearLayout adsSection = new LinearLayout(mActivity);
        adsSection.setGravity(Gravity.CENTER);
        adsSection.setClickable(false);
        left_column.addView(adsSection, row_weigth);
        // Logo
        LayoutParams lp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView adsTitle = new TextView(mActivity);
        bg = mActivity.getResources().getIdentifier("quit", "drawable", mActivity.getPackageName());
        if(bg==0){
            adsTitle.setBackgroundResource(android.R.drawable.sym_action_chat);
        }else{
            adsTitle.setBackgroundResource( bg );  
        }
        adsSection.addView(adsTitle, lp);
        
        
        LayoutParams fourth_rows_weigth = new LayoutParams( LayoutParams.FILL_PARENT, 0);
        fourth_rows_weigth.weight = 4;
        adsSection.setGravity(Gravity.CENTER);
        LinearLayout buttonsSection = new LinearLayout(mActivity);
        // All three buttons stack in one vertical section, unlike the portrait layout, where More
        // has its own row and Cancel and OK share the bottom row.
        buttonsSection.setOrientation(LinearLayout.VERTICAL);
        buttonsSection.setGravity(Gravity.CENTER);
        left_column.addView(buttonsSection, fourth_rows_weigth);
        
        // More button
        Button mBtn = new Button(mActivity);
        mBtn.setText("More");
        bg = mActivity.getResources().getIdentifier("more", "drawable", mActivity.getPackageName());
        if(bg==0){
            mBtn.setBackgroundResource(android.R.drawable.ic_menu_more);
        }else{
            mBtn.setBackgroundResource( bg );
        }
        // INVISIBLE keeps More's slot, so Cancel and OK stay in place whether or not it is shown.
        if(!showMoreButton) mBtn.setVisibility(View.INVISIBLE);
        buttonsSection.addView(mBtn, lp);
        mBtn.setOnClickListener(new HorizontalMoreAppsClickListener(plugin));

        // Cancel Button
        Button mCancelBtn = new Button(mActivity);
        mCancelBtn.setText("Cancel");
        bg = mActivity.getResources().getIdentifier("cancel", "drawable", mActivity.getPackageName());
        if(bg==0){
            mCancelBtn.setBackgroundResource(android.R.drawable.ic_menu_call);
        }else{
            mCancelBtn.setBackgroundResource( bg );
        }
        buttonsSection.addView(mCancelBtn, lp);
        // Cancel hides the whole two-column root, not just the left column.
        mCancelBtn.setOnClickListener(new HorizontalHideLayoutClickListener(l));

        // OK Button
        Button mOkButton = new Button(mActivity);
        mOkButton.setText("OK");
        bg = mActivity.getResources().getIdentifier("ok", "drawable", mActivity.getPackageName());
        if(bg==0){
            mOkButton.setBackgroundResource(android.R.drawable.ic_menu_compass);
        }else{
            mOkButton.setBackgroundResource( bg );
        }
        buttonsSection.addView(mOkButton, lp);
        mOkButton.setOnClickListener(new HorizontalExitClickListener(mActivity));
        
       
        LayoutParams right_weigth = new LayoutParams( 0, LayoutParams.FILL_PARENT);
        right_weigth.weight = 3;
        LinearLayout content = new LinearLayout(mActivity);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.BLACK);
        // The second call replaces the black set just before, leaving the ad column transparent.
        content.setBackgroundColor(Color.TRANSPARENT);
        l.addView(content, right_weigth);
        // When ads is null, the right column stays empty but still takes 3/5 of the width.
        if( ads!=null )    content.addView(ads);

        return l;
    }
}
