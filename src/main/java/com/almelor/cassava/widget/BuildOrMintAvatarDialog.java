/*
 * Bottom-sheet dialog that shows the user's edited avatar image, their balance and the fee to
 * build, with a Build button. The caller passes an AvatarBuildInfoBean in the arguments under
 * BUILD_INFO, and the image is taken from the DataService singleton. onCreateView inflates the
 * layout and binds the views, and onViewCreated fills them and wires the button. onStart then pins
 * the window to the bottom at full width. When the build is available, a click forwards to the
 * host's listener; otherwise it opens TaskIndexActivity. The dialog closes in both cases.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.module.avatar.bean.AvatarBuildInfoBean;
import com.almelor.cassava.module.avatar.bean.Balance;
import com.almelor.cassava.module.avatar.bean.BuildInfo;
import com.almelor.cassava.module.task.TaskIndexActivity;
import com.almelor.cassava.utils.DataService;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuildOrMintAvatarDialog extends DialogFragment {
    /**
     * Argument key for the Parcelable AvatarBuildInfoBean read in onViewCreated.
     */
    public final static String BUILD_INFO = "build_info";

    /**
     * Empty container that receives the avatar image view created in code.
     */
    ConstraintLayout icon;

    TextView avatar_address;
    TextView avatar_balance;
    TextView avatar_build_price;
    TextView avatar_build;

    TextView avatar_mint_price;
    TextView avatar_mint;
    TextView avatar_build_error;
    TextView avatar_mint_error;

    private AvatarBuildInfoBean buildInfoBean;

    /**
     * Read when the button is clicked, so a listener set after the dialog is shown still gets the
     * click; if it is null, a usable build only closes the dialog.
     */
    private MintAndBuildAvatarDialogClickListener mintAndBuildAvatarDialogClickListener;
    /**
     * Taken from DataService; it stays null when no edited image is stored, and then no image view
     * is added.
     */
    private Bitmap bitmap;

    @Override
    public void onStart() {
        super.onStart();
        // Window styling is applied here because the dialog's window exists by onStart: a rounded
        // white top background, the filter slide animation, bottom gravity and full width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corlor_white_corner_top_20));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.FilterDialogAnimation;
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog can be null when the fragment is not shown as a dialog, so the window tweaks
        // are skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dims the screen behind the dialog to half.
            dialog.getWindow().setDimAmount(0.5f);
        }
        View view = inflater.inflate(R.layout.dialog_build_nft_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        icon = view.findViewById(R.id.avatar_icon_view);
        avatar_address = view.findViewById(R.id.avatar_address);
        avatar_balance = view.findViewById(R.id.avatar_balance);
        avatar_build_price = view.findViewById(R.id.avatar_build_price);
        avatar_build = view.findViewById(R.id.avatar_build);
        avatar_mint_price = view.findViewById(R.id.avatar_mint_price);
        avatar_mint = view.findViewById(R.id.avatar_mint);
        avatar_build_error = view.findViewById(R.id.avatar_build_error);
        avatar_mint_error = view.findViewById(R.id.avatar_mint_error);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is filled in and the Build button gets no click handler.
        Bundle bundle = getArguments();
        if (bundle != null) {
            buildInfoBean = bundle.getParcelable(BUILD_INFO);
            DataService dataService = DataService.getInstance();
            if (dataService.getEditBitmap() != null) {
                bitmap = dataService.getEditBitmap();
            }
            if (bitmap != null) {
                // Fills the icon container.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                // The image view is built in code with center-crop, 18dp rounded corners and a 1dp
                // border, and matches the container on all four sides.
                RoundedImageView avatar_icon = new RoundedImageView(getActivity());
                avatar_icon.setLayoutParams(params);
                avatar_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                avatar_icon.setOval(false);
                avatar_icon.setBorderColor(getResources().getColor(R.color.color_697B7A));
                avatar_icon.setCornerRadius(ScreenUtils.dip2px(getActivity(), 18));
                avatar_icon.setBorderWidth(Float.valueOf(ScreenUtils.dip2px(getActivity(), 1)));
                avatar_icon.setImageBitmap(bitmap);
                icon.addView(avatar_icon);
            }
            if (buildInfoBean != null) {
                BuildInfo buildInfo = buildInfoBean.getBuild_info();
                if (buildInfo != null) {
                    // For example, a fee amount of 100 and a symbol of CB show as "100 CB".
                    avatar_build_price.setText(buildInfo.getFee_amount() + " " + buildInfo.getFee_symbol());
                    // can_use selects both the button text and the error label; INVISIBLE keeps
                    // the label's space so the layout does not shift.
                    if (buildInfo.getCan_use()) {
                        avatar_build_error.setVisibility(View.INVISIBLE);
                        avatar_build.setText("Build");
                    } else {
                        avatar_build_error.setVisibility(View.VISIBLE);
                        avatar_build.setText("Earn CB");
                    }
                }
                Balance balance = buildInfoBean.getBalance();
                // A blank or whitespace amount leaves the balance text as the layout set it.
                if (balance != null && !StringUtils.isSpace(balance.getAmount())) {
                    avatar_balance.setText(FormatUtils.strAddComma(balance.getAmount()));
                }
                // The click reads buildInfo captured above; without build_info it only closes the dialog.
                avatar_build.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buildInfo == null) {
                            dismiss();
                            return;
                        }
                        if (buildInfo.getCan_use()) {
                            if (mintAndBuildAvatarDialogClickListener != null) {
                                // The build action always reports tag 0.
                                mintAndBuildAvatarDialogClickListener.onBuildClick(0);
                            }
                        }else{
                            // Without build access, the button sends the user to the task screen
                            // to earn instead.
                            Intent intent = new Intent(getActivity(), TaskIndexActivity.class);
                            getActivity().startActivity(intent);
                        }
                        // Every path through the click closes the dialog after acting.
                        dismiss();
                    }
                });
            }
        }
    }

    public BuildOrMintAvatarDialog.MintAndBuildAvatarDialogClickListener getMintAndBuildAvatarDialogClickListener() {
        return mintAndBuildAvatarDialogClickListener;
    }

    public void setMintAndBuildAvatarDialogClickListener(BuildOrMintAvatarDialog.MintAndBuildAvatarDialogClickListener mintAndBuildAvatarDialogClickListener) {
        this.mintAndBuildAvatarDialogClickListener = mintAndBuildAvatarDialogClickListener;
    }

    /**
     * Host callback for the dialog's actions, registered through the setter above.
     */
    public interface MintAndBuildAvatarDialogClickListener {
        void onBuildClick(int tag);

        void onMintClick(int tag);
    }
}
