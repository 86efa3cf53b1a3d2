/*
 * Frame layout showing a like button with its count and label, plus a share button, for a drug,
 * protocol or drug company. After inflation, onFinishInflate binds the child views and click
 * handlers. setLikeAndShareContext must come before setLikeControl, which registers a local
 * broadcast receiver using that context and then redraws the label. Like and unlike show a
 * blocking progress dialog until the change notification arrives, while share dispatches on the
 * runtime type of the share content. The receiver is unregistered when the view detaches, and
 * optional listener hooks report each user action.
 */
package com.fendario.vetfacilbrasil.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.fendario.vetfacilbrasil.cadastro.UserSignupActivity;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDProtocol;
import com.fendario.vetfacilbrasil.parse.DrugCompanyLikeControl;
import com.fendario.vetfacilbrasil.parse.ItemLikeControl;
import com.fendario.vetfacilbrasil.parse.LikeControl;
import com.fendario.vetfacilbrasil.parse.User;

public class LikeAndShareLayout extends FrameLayout {

    LinearLayout buttonLike;
    Button      buttonShare;
    ImageView   likeIconImage;
    TextView    buttonLikeCount;
    TextView    buttonLikeLabel;
    private Context mContext;
    /**
     * Source of the like count and status; it is null until setLikeControl, yet refreshData,
     * toggleLikeOption and the receiver all dereference it.
     */
    private LikeControl mLikeControl;
    /**
     * Progress dialog from the latest like or unlike; the change notification dismisses it.
     */
    private ProgressDialog mDialog;
    private Object shareContent;
    OnLikeAndShareListener mCallback;
    /**
     * Reacts only to the two like-control notifications whose sender extra names an item or
     * drug-company like control; other broadcasts are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("VSLikeControlDidLoadStatusNotification")) {
                    if (intent.getStringExtra("sender").equals(ItemLikeControl.class.getName()) || intent.getStringExtra("sender").equals(DrugCompanyLikeControl.class.getName())) {
                        refreshData();
                    }
                } else if (intent.getAction().equals("VSLikeControlDidChangeStatusNotification")) {
                    if (intent.getStringExtra("sender").equals(ItemLikeControl.class.getName()) || intent.getStringExtra("sender").equals(DrugCompanyLikeControl.class.getName())) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        refreshData();
                        // The toast reflects the state after the change: liked now means the like
                        // succeeded, otherwise the unlike did.
                        if (mLikeControl.hasUserLikedCurrentObject()) {
                            Toast.makeText(context, "Recomendado com sucesso", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Desrecomendado com sucesso", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    };

    public void setOnLikeAndShareListener(OnLikeAndShareListener likeAndShareListener)
    {
        mCallback = likeAndShareListener;
    }
    
    public LikeAndShareLayout(Context context) {
        super(context);
    }

    public LikeAndShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeAndShareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Context getLikeAndShareContext() {
        return mContext;
    }

    /**
     * Context used for broadcasts, network checks, dialogs and starting activities, kept apart
     * from the view's own context.
     */
    public void setLikeAndShareContext(Context context) {
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These ids must exist in the inflated layout; the casts assume a LinearLayout like button
        // and a Button share button.
        buttonLike = (LinearLayout) findViewById(R.id.button_like);
        buttonShare = (Button) findViewById(R.id.button_share);
        likeIconImage = (ImageView) findViewById(R.id.like_icon_image);
        buttonLikeCount = (TextView) findViewById(R.id.button_like_count);

        // Tints the like icon with the default button text color; updateLikeAndShareColors may
        // later replace it.
        likeIconImage.setColorFilter(getResources().getColor(R.color.kButtonLikeAndShareTextColor));

        buttonLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleLikeOption();
            }
        });
        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });
        buttonLikeLabel = (TextView) findViewById(R.id.button_like_label);
    }

    public void setLikeControl(LikeControl likeControl) {
        mLikeControl = likeControl;
        
        // The receiver stays registered until onDetachedFromWindow.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VSLikeControlDidLoadStatusNotification");
        intentFilter.addAction("VSLikeControlDidChangeStatusNotification");
        LocalBroadcastManager.getInstance(getLikeAndShareContext()).registerReceiver(mMessageReceiver, intentFilter);
        refreshData();
    }

    
    public LikeControl getLikeControl()
    {
        return mLikeControl;
    }

    public void setShareContent(Object shareContentObject) {
        shareContent = shareContentObject;
    }

    public Object getShareContent() {
        return shareContent;
    }

    public void refreshData() {
        // The condition reduces to "show the count unless online and not yet updated". Offline,
        // the current count and status show; online, CARREGANDO... shows until the like control
        // reports its data updated.
        if ((BSNetwork.isNetworkAvailable(getLikeAndShareContext()) && mLikeControl.isDataUpdated()) || !BSNetwork.isNetworkAvailable(getLikeAndShareContext())) {
            buttonLikeCount.setVisibility(VISIBLE);
            buttonLikeCount.setText(String.valueOf(mLikeControl.objectLikeCount));
            if (mLikeControl.hasUserLikedCurrentObject()) {
                buttonLikeLabel.setText("RECOMENDADO");
            } else {
                buttonLikeLabel.setText("RECOMENDAR");
            }
        } else {
            buttonLikeCount.setVisibility(GONE);
            buttonLikeLabel.setText("CARREGANDO...");
        }
    }

    public void toggleLikeOption() {
        // Offline shows an informational alert; online but logged out offers login, notifying the
        // listener before opening the signup activity.
        if (BSNetwork.isNetworkAvailable(getLikeAndShareContext())) {
            if (User.getCurrentUser().isUserLoggedIn()) {
                // The current liked status chooses the operation, so one button toggles both ways.
                if (!mLikeControl.hasUserLikedCurrentObject()) { // Like operation
                    like();
                } else { // Unlike operation
                    unlike();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getLikeAndShareContext());
                builder.setMessage("Para recomendar você deve estar logado.");
                builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mCallback != null) {
                            // Listener hooks run before the signup activity starts; cancel reports
                            // false instead.
                            mCallback.onOpenSignup();
                            mCallback.onSignupAlertReturn(true);
                        }
                        Intent intent = new Intent(getLikeAndShareContext(), UserSignupActivity.class);
                        getLikeAndShareContext().startActivity(intent);
                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mCallback != null) {
                            mCallback.onSignupAlertReturn(false);
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getLikeAndShareContext());
            builder.setMessage("Para recomendar um produto você deve estar conectado à Internet. Favor verificar.");
            builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void like() {
        if (mCallback != null) {
            mCallback.onLike();
        }
        // The dialog cannot be cancelled, so it stays until the receiver dismisses it on the
        // change notification.
        mDialog = new ProgressDialog(getLikeAndShareContext());
        mDialog.setMessage("Recomendando...");
        mDialog.setCancelable(false);
        mDialog.show();

        // Nothing here dismisses the dialog; the change notification handled by mMessageReceiver
        // does.
        mLikeControl.likeCurrentObject();
    }

    public void unlike() {
        if (mCallback != null) {
            mCallback.onUnlike();
        }
        // Mirrors like, replacing mDialog with a fresh dialog.
        mDialog = new ProgressDialog(getLikeAndShareContext());
        mDialog.setMessage("Desrecomendando...");
        mDialog.setCancelable(false);
        mDialog.show();

        mLikeControl.unlikeCurrentObject();
    }

    /**
     * Null content, or any type other than the three handled ones, does nothing beyond the
     * listener's onShare call.
     */
    public void share() {
        if (mCallback != null) {
            mCallback.onShare();
        }
        if (shareContent != null) {
            if (shareContent instanceof CDDrug) {
                CDDrug item = (CDDrug) shareContent;
                Share.shareDrug(getLikeAndShareContext(), item);
            } else if (shareContent instanceof CDProtocol) {
                CDProtocol item = (CDProtocol) shareContent;
                Share.shareProtocol(getLikeAndShareContext(), item);
            } else if (shareContent instanceof CDDrugCompany) {
                CDDrugCompany drugCompany = (CDDrugCompany) shareContent;
                Share.shareDrugCompany(getLikeAndShareContext(), drugCompany);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the registration in setLikeControl so the detached view no longer receives
        // broadcasts.
        LocalBroadcastManager.getInstance(getLikeAndShareContext()).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Zero for any color means leave that part unchanged; since 0 is fully transparent black,
     * transparency cannot be set this way.
     */
    public void updateLikeAndShareColors(int backgroundColor, int borderColor, int fontColor)
    {
        GradientDrawable buttonLikeDrawable = (GradientDrawable)buttonLike.getBackground();
        GradientDrawable buttonShareDrawable = (GradientDrawable)buttonShare.getBackground();
        if (buttonLikeDrawable != null && buttonShareDrawable != null) {
            // mutate gives these buttons their own drawable state, so recoloring does not alter
            // other views sharing the same background resource.
            buttonLikeDrawable = (GradientDrawable) buttonLikeDrawable.mutate();
            buttonShareDrawable = (GradientDrawable) buttonShareDrawable.mutate();
            if (backgroundColor != 0) {
                buttonLikeDrawable.setColor(backgroundColor);
                buttonShareDrawable.setColor(backgroundColor);
            }
            if (borderColor != 0) {
                // Stroke is one density-independent pixel converted to pixels, at least 1; at
                // density 2.75 that gives (int) 2.75 = 2.
                int strokeWidth = Math.max(1, (int) (1 * getResources().getDisplayMetrics().density));
                buttonLikeDrawable.setStroke(strokeWidth, borderColor);
                buttonShareDrawable.setStroke(strokeWidth, borderColor);
            }
        }
        if (fontColor != 0) {
            likeIconImage.setColorFilter(fontColor);
            buttonLikeCount.setTextColor(fontColor);
            buttonLikeLabel.setTextColor(fontColor);
            buttonShare.setTextColor(fontColor);
        }
    }
    
    /**
     * Each hook is called before the action it reports runs; onSignupAlertReturn tells whether the
     * login alert ended in login or cancel.
     */
    public interface OnLikeAndShareListener
    {
        public void onSignupAlertReturn(boolean loginRequested);
        public void onOpenSignup();
        public void onLike();
        public void onUnlike();
        public void onShare();
    }
}
