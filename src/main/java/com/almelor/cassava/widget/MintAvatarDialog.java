/*
 * Bottom dialog that previews an avatar before minting and reports the user's confirmation. The
 * caller passes the address under MIND_ADDRESS and a Serializable ItemAvatarBean under
 * SELECT_AVATAR. onCreateView inflates the layout and caches its views. onViewCreated reads the
 * arguments, adds a rounded image of the avatar to the icon container and shows the address.
 * Tapping the mint button dismisses the dialog and hands the avatar id to the listener set through
 * setMintAvatarDialogClickListener.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.module.avatar.bean.ItemAvatarBean;
import com.almelor.cassava.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class MintAvatarDialog extends DialogFragment {

    /**
     * Bundle keys the caller must use; the values are read back exactly as written here.
     */
    public static final String MIND_ADDRESS = "mind_address";
    public static final String SELECT_AVATAR = "select_avatr";
    private String mintAddress;
    private ItemAvatarBean selectBean;
    TextView avatar_address;
    TextView avatar_balance;
    TextView avatar_mint_price;

    TextView avatar_build_error;
    TextView avatar_mint_error;
    View buildView;

    ConstraintLayout icon;

    /**
     * Optional. When it is null, a mint tap still dismisses the dialog but nothing is reported.
     */
    private MintAvatarDialogClickListener mintAvatarDialogClickListener;

    /**
     * Anchors the window to the bottom at full width with the rounded-top background. The height
     * is left as the window already has it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corlor_white_corner_top_20));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.FilterDialogAnimation;
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be requested before the content is set. Dimming at 0.5 darkens the screen
        // behind to half.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setDimAmount(0.5f);
        }

        View inflate = inflater.inflate(R.layout.dialog_nft_proview_layout, container, false);
        initView(inflate);

        return inflate;
    }

    private void initView(View view) {
        icon = view.findViewById(R.id.avatar_icon_view);
        buildView = view.findViewById(R.id.build_view);
        avatar_build_error = view.findViewById(R.id.avatar_build_error);
        avatar_mint_error = view.findViewById(R.id.avatar_mint_error);

        // GONE removes the build section from the layout entirely, while INVISIBLE on the build
        // error still reserves its space.
        buildView.setVisibility(View.GONE);
        avatar_build_error.setVisibility(View.INVISIBLE);


        avatar_address = view.findViewById(R.id.avatar_address);
        avatar_balance = view.findViewById(R.id.avatar_balance);

        avatar_mint_price = view.findViewById(R.id.avatar_mint_price);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        TextView avatar_mint = view.findViewById(R.id.avatar_mint);
        // Without arguments nothing is filled in and the mint button gets no listener, so a tap on
        // it does nothing.
        if (arguments != null) {
            mintAddress = arguments.getString(MIND_ADDRESS);
            selectBean = (ItemAvatarBean) arguments.getSerializable(SELECT_AVATAR);
            // When the bean is missing, the image and the address are both skipped and the address
            // view keeps its layout text.
            if (selectBean != null) {
                // Tying all four sides to the parent makes the image fill the icon container.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

                // The image view is built in code with an 18 dp corner radius and a 1 dp border,
                // each converted through ScreenUtils.dip2px.
                RoundedImageView avatarImageView = new RoundedImageView(getActivity());
                avatarImageView.setLayoutParams(layoutParams);
                avatarImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                avatarImageView.setOval(false);
                avatarImageView.setBorderColor(getResources().getColor(R.color.color_697B7A));
                avatarImageView.setCornerRadius(ScreenUtils.dip2px(getActivity(), 18));
                avatarImageView.setBorderWidth(Float.valueOf(ScreenUtils.dip2px(getActivity(), 1)));


                // Glide loads the URL asynchronously, so adding the view to the container right
                // after starting the request still shows the image when it arrives.
                Glide.with(avatarImageView).load(selectBean.getAvatar_image_url()).into(avatarImageView);
                avatar_address.setText(""+mintAddress);
                icon.addView(avatarImageView);
            }

            avatar_mint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap with no bean does nothing at all, not even dismiss.
                    if (selectBean != null) {
                        // The dialog dismisses before the listener runs.
                        MintAvatarDialog.this.dismiss();
                        if (mintAvatarDialogClickListener != null) {
                            mintAvatarDialogClickListener.onItemClick(selectBean.getAvatar_id());
                        }
                    }
                }
            });

        }
    }

    public void setMintAvatarDialogClickListener(MintAvatarDialogClickListener listener) {
        this.mintAvatarDialogClickListener = listener;
    }

    /**
     * Mint callback; it receives only the avatar id from the bean, not the address.
     */
    public interface MintAvatarDialogClickListener {
        void onItemClick(int avatarId);
    }
}
