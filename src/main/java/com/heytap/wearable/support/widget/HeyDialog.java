/*
 * A watch-style dialog assembled by its Builder. AlertParams collects the title, message, texts,
 * icons, listeners and a type, and create() turns them into a HeyDialog. The constructor loads a
 * fixed shell holding a container and a content ViewStub. create() then inflates the type's
 * content into that stub and obtains a button row from DialogButtonFactory. It rewires the row's
 * click listeners and inserts the row at a position set by the type. Calling setType before
 * create() is what selects a content layout; otherwise type stays -1 and nothing is inflated
 * unless layoutResId was set directly.
 */
package com.heytap.wearable.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorberia.browser.R;
import app.log.AppLog;
import device.DeviceUtil;

public final class HeyDialog extends Dialog {
    public LinearLayout container;

    public ViewStub contentViewStub;

    /**
     * The shell layout must provide R.id.container and R.id.content_viewstub, because every getter
     * below looks its views up under container.
     */
    public HeyDialog(Context context) {
        super(context);
        getWindow().requestFeature(11);
        setContentView(R.layout.hey_dialog_layout);
        container = (LinearLayout) findViewById(R.id.container);
        contentViewStub = (ViewStub) findViewById(R.id.content_viewstub);
        getWindow().setWindowAnimations(R.style.DialogAnimations);
    }


    /**
     * Fields are read once during create(), except negativeListener. The two-button negative
     * handler reads it at click time, so reassigning it afterwards changes what that button calls.
     */
    public static final class AlertParams {

        // context
        public Context context;
        // title
        public String title;
        // message
        public CharSequence message;


        /**
         * dialog style
         * 1: vertical buttons
         * otherwise: horizontal buttons
         */
        public int style = 1;

        // layout id
        public int layoutResId;

        // positive text
        public String positiveText;

        // positive listener
        public View.OnClickListener positiveListener;

        // negative text
        public String negativeText;

        // negative listener
        public View.OnClickListener negativeListener;


        /**
         * Used by the icon button layouts and also handed to the state view for types 4 and 5;
         * null keeps the layout's own image.
         */
        public Drawable positiveIcon;

        // negative icon
        public Drawable negativeIcon;

        // button layout
        public RelativeLayout buttonLayout;


        /**
         * On a round screen, true by itself makes hasButtons report two buttons. It selects the
         * two-icon row only when style is not 1, while the single-button path uses the icon layout
         * whenever it is true.
         */
        public boolean useIcons = false;


        /**
         * Stays -1 until setType is called; it decides the content inflation and where the button
         * row is inserted.
         */
        public int type = -1;


        public AlertParams(Context context) {
            this.context = context;
        }

        /**
         * True for a round screen with useIcons, or on any screen when both texts are non-empty.
         * For example, a square screen with positive "OK" and a null negative gives false, so
         * create builds a single-button row.
         */
        public static boolean hasButtons(AlertParams p) {
            boolean round = DeviceUtil.isRound(p.context);
            return (round && p.useIcons) || (!TextUtils.isEmpty(p.positiveText) && !TextUtils.isEmpty(p.negativeText));
        }

    }

    /**
     * Dialog Builder
     */
    public static final class Builder {

        // init dialogParams
        public AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
            DeviceUtil.isDarkTheme(context);

        }


        public final HeyDialog create() {

            final HeyDialog dialog = new HeyDialog(params.context);
            // Types 0, 1 and 2, and a directly set layoutResId with type -1, inflate layoutResId
            // straight into the stub. Types 3, 4 and 5 go to the else branch, which wraps the
            // layout in hey_custom_layout.
            if ((params.layoutResId > 0) && (params.type != 3) && (params.type != 4) && (params.type != 5)) {

                // 这里设置content布局
                dialog.getContentViewStub().setLayoutResource(params.layoutResId);
                dialog.getContentViewStub().inflate();

                // 设置message
                TextView messageView = dialog.getMessageView();
                if (messageView != null) {
                    messageView.setText(params.message);

                    if (DeviceUtil.isDarkTheme(params.context)) {
                        messageView.setTextColor(params.context.getResources().getColor(R.color.white));
                    }

                    messageView.post(new androidx.activity.PostedTask(13, messageView));
                }

                // content or title layout, set title
                if (!TextUtils.isEmpty(params.title)) {
                    TextView titleView = dialog.getTitleView();
                    if (titleView != null) {
                        titleView.setText(params.title);
                    }
                }


                if (!TextUtils.isEmpty(null)) {
                    TextView summaryView = dialog.getSummaryView();
                    if (summaryView != null) {
                        summaryView.setText(null);
                    }
                }

                // The scroll settings apply only once a type has been set. Both are reflective
                // calls that are skipped where ScrollView lacks the method.
                if (params.type >= 0) {

                    ScrollView scrollView = dialog.getContainer().findViewById(R.id.scroll_view);
                    if (scrollView != null) {
                        callVendorScrollViewMethod(scrollView, "setEnableOverScroll", boolean.class, true);

                        callVendorScrollViewMethod(scrollView, "setScrollbarPaddingTop", int.class, params.context.getResources().getDimensionPixelOffset(R.dimen.hey_scrollbar_padding_top));
                    }
                }


            } else {
                // For type 3, the caller's layout is inflated into the custom_layout container of
                // the hey_custom_layout shell.
                if (params.type == 3 && params.layoutResId > 0) {
                    dialog.getContentViewStub().setLayoutResource(R.layout.hey_custom_layout);
                    dialog.getContentViewStub().inflate();
                    LinearLayout container = (LinearLayout) dialog.getContainer().findViewById(R.id.custom_layout);
                    View.inflate(params.context, params.layoutResId, container);
                } else if (((params.type == 4) || (params.type == 5)) && params.layoutResId > 0) {
                    dialog.getContentViewStub().setLayoutResource(R.layout.hey_custom_layout);
                    dialog.getContentViewStub().inflate();
                    LinearLayout container = (LinearLayout) dialog.getContainer().findViewById(R.id.custom_layout);
                    View.inflate(params.context, params.layoutResId, container);
                    // The inflated layout must contain a HeyStateView with id
                    // hey_state_custom_layout. That view receives the type, the message and the
                    // positive text, icon and listener, with the icon and summary set to null.
                    HeyStateView heyStateView = (HeyStateView) container.findViewById(R.id.hey_state_custom_layout);
                    heyStateView.setStyleType(params.type);
                    heyStateView.setIcon(null);
                    heyStateView.setContentText(params.message);
                    heyStateView.setSummaryText(null);
                    heyStateView.setButtonTextAndListener(params.positiveText, params.positiveListener);
                    heyStateView.setImageButtonAndListener(params.positiveIcon, params.positiveListener);
                }
            }



            // With two buttons, style 1 (the default) gives the vertical row, then useIcons gives
            // the icon row, and anything else gives the horizontal row. With one button, the
            // choice is an icon or a text button. For example, a round screen with useIcons and
            // style 1 still yields the vertical text row, which needs both texts.
            if (AlertParams.hasButtons(params)) {
                if (params.style == 1) {
                    params.buttonLayout = DialogButtonFactory.createVerticalButtonLayout(params.context,params.positiveText,params.positiveListener,params.negativeText,params.negativeListener);
                } else if (params.useIcons) {
                    params.buttonLayout = DialogButtonFactory.createIconButtonLayout(params.context,params.positiveIcon,params.positiveListener,params.negativeIcon,params.negativeListener);
                } else {
                    params.buttonLayout = DialogButtonFactory.createHorizontalButtonLayout(params.context,params.positiveText,params.positiveListener,params.negativeText,params.negativeListener);
                }
            } else {
                if (params.useIcons) {
                    params.buttonLayout = DialogButtonFactory.createOneIconButtonLayout(params.context,params.positiveIcon,params.positiveListener);
                } else {
                    params.buttonLayout = DialogButtonFactory.createOneButtonLayout(params.context,params.positiveText,params.positiveListener);
                }
            }


            // Overwrites the listeners the factory set. Positive gets a DialogClickListener with
            // mode 0 for one-button rows and 1 for two-button rows. Negative runs
            // negativeListener, when present, and then dismisses.
            if (!AlertParams.hasButtons(params)) {
                params.buttonLayout.findViewById(R.id.positive_id).setOnClickListener(new DialogClickListener(this, 0, dialog));
            } else {
                params.buttonLayout.findViewById(R.id.positive_id).setOnClickListener(new DialogClickListener(this, 1, dialog));
                params.buttonLayout.findViewById(R.id.negative_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (params.negativeListener != null) {
                            params.negativeListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
            }


            // Type 2 inserts the row at index 3 of the content view, and types 0, 1 and 3 insert
            // it at index 1, so the content view must already hold that many children. Types 4 and
            // 5 do not add the row, and any other type appends it to the container.
            if (params.type == 2) {
                LinearLayout content = (LinearLayout) dialog.getContainer().findViewById(R.id.content);
                content.addView(params.buttonLayout, 3);
            } else if (params.type != 4) {
                if (params.type != 5) {
                    if (params.type == 0 || params.type == 1) {
                        LinearLayout content = (LinearLayout) dialog.getContainer().findViewById(R.id.content);
                        content.addView(params.buttonLayout, 1);
                    } else {
                        if (params.type == 3) {
                            LinearLayout content = (LinearLayout) dialog.getContainer().findViewById(R.id.content);
                            content.addView(params.buttonLayout, 1);
                        } else {
                            dialog.getContainer().addView(params.buttonLayout);
                        }
                    }
                }
            }

            // Touches on the window's content view go to a BuilderTouchListener tied to this
            // builder.
            dialog.getWindow().getDecorView().findViewById(android.R.id.content).setOnTouchListener(new BuilderTouchListener(this));
            return dialog;
        }

        /**
         * Maps 0 to 5 onto a content layout and stores the type; any other value leaves both
         * fields as they were.
         */
        public final void setType(int type) {
            if (type == 0) {
                params.layoutResId = R.layout.hey_title_content_layout;
                params.type = 0;
            } else {
                if (type == 1) {
                    params.layoutResId = R.layout.hey_content_layout;
                    params.type = 1;
                } else {
                    if (type == 2) {
                        params.layoutResId = R.layout.hey_protocol_layout;
                        params.type = 2;
                    } else {
                        if (type == 3) {
                            params.layoutResId = R.layout.hey_custom_layout;
                            params.type = 3;
                        } else {
                            if ((type == 4) || (type == 5)) {
                                params.layoutResId = R.layout.hey_state_custom_layout;
                                params.type = type;
                            }
                        }
                    }
                }
            }
        }
    }

    public final LinearLayout getContainer() {
        return container;
    }

    /**
     * These lookups return null when the inflated content lacks the id, which create() checks for
     * before setting the message and title.
     */
    public final TextView getMessageView() {
        return (TextView) this.container.findViewById(R.id.hey_message);
    }

    public final TextView getSummaryView() {
        return (TextView) this.container.findViewById(R.id.hey_summary);
    }

    public final TextView getTitleView() {
        return (TextView) this.container.findViewById(R.id.hey_title);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public final ViewStub getContentViewStub() {
        return this.contentViewStub;
    }

    /**
     * Calls a ScrollView method that only the watch vendor's system has; elsewhere the method is
     * absent and the call is skipped.
     */
    static void callVendorScrollViewMethod(ScrollView scrollView, String name, Class<?> type, Object value) {
        // getMethod finds only public methods. Any reflective failure, including an exception
        // thrown by the method itself, is caught and logged at debug level.
        try {
            ScrollView.class.getMethod(name, type).invoke(scrollView, value);
        } catch (ReflectiveOperationException e) {
            AppLog.debug("HeyDialog", "[callVendorScrollViewMethod] no " + name);
        }
    }
}
