/*
 * Lets the user enter a deposit amount, either typed or picked from four preset cards, and then
 * moves on to the payment-method screen. Each preset listener first whitens all cards and writes
 * its fixed amount into the text field. It then paints its own card in the primary colour from
 * SharePref and its label white, and turns the other labels black. The next button is handled in
 * onClick, which checks the typed text against a minimum before navigating. showInfo and
 * showErrorDialog share the dialog_info field, which holds the dialog built most recently by
 * either one.
 */
package irs.mobile.app.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.ActivityPaymentMethod;
import irs.mobile.app.R;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.SharePref;

/**
 * Acts as the click listener only for the next button; the preset labels get their own anonymous
 * listeners.
 */
public class fragment_tiketdeposit extends Fragment implements View.OnClickListener{
    private View Fview ;
    private TextInputEditText editTextNominal;
    private Button buttonreqtiket;
    private TextView btn100,btn200,btn300,btn500;
    private CardView card100,card200,card300,card500;

    /**
     * Read by the dialog callbacks, so a dismiss acts on whichever dialog was built last.
     */
    private Dialog dialog_info = null;
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fview = inflater.inflate(R.layout.fragment_tiketdeposit,container,false);
        // Must run after inflation, since it finds every view in Fview.
        initcomponent();
        return Fview;
    }

    public  void initcomponent()
    {
        editTextNominal = Fview.findViewById(R.id.txtnominal);
        buttonreqtiket = Fview.findViewById(R.id.btnnext_tiket);
        buttonreqtiket.setOnClickListener(this);

        btn100 = Fview.findViewById(R.id.btn100rb);
        btn200 = Fview.findViewById(R.id.btn200rb);
        btn300 = Fview.findViewById(R.id.btn300rb);
        btn500 = Fview.findViewById(R.id.btn500rb);

        card100 = Fview.findViewById(R.id.card100rb);
        card200 = Fview.findViewById(R.id.card200rb);
        card300 = Fview.findViewById(R.id.card300rb);
        card500 = Fview.findViewById(R.id.card500rb);

        // Example: tapping this label sets the field to 100000, colours card100 with the primary
        // colour and btn100's text white, and leaves the other three cards white with black text.
        // The listeners below follow the same pattern with 200000, 300000 and 500000.
        btn100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four cards are whitened first; the unselected cards are then set white again
                // below, and the chosen one is coloured.
                setcolorwhiteCard();
                editTextNominal.setText("100000");
                card100.setCardBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
                btn100.setTextColor(getResources().getColor(R.color.white));
                btn200.setTextColor(getResources().getColor(R.color.black));
                btn300.setTextColor(getResources().getColor(R.color.black));
                btn500.setTextColor(getResources().getColor(R.color.black));
                card200.setCardBackgroundColor(getResources().getColor(R.color.white));
                card300.setCardBackgroundColor(getResources().getColor(R.color.white));
                card500.setCardBackgroundColor(getResources().getColor(R.color.white));


            }
        });

        btn200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcolorwhiteCard();
                editTextNominal.setText("200000");

                btn100.setTextColor(getResources().getColor(R.color.black));
                btn200.setTextColor(getResources().getColor(R.color.white));
                btn300.setTextColor(getResources().getColor(R.color.black));
                btn500.setTextColor(getResources().getColor(R.color.black));

                card100.setCardBackgroundColor(getResources().getColor(R.color.white));
                card200.setCardBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
                card300.setCardBackgroundColor(getResources().getColor(R.color.white));
                card500.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        btn300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcolorwhiteCard();
                editTextNominal.setText("300000");
                btn100.setTextColor(getResources().getColor(R.color.black));
                btn200.setTextColor(getResources().getColor(R.color.black));
                btn300.setTextColor(getResources().getColor(R.color.white));
                btn500.setTextColor(getResources().getColor(R.color.black));

                card100.setCardBackgroundColor(getResources().getColor(R.color.white));
                card200.setCardBackgroundColor(getResources().getColor(R.color.white));
                card300.setCardBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
                card500.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        btn500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcolorwhiteCard();
                editTextNominal.setText("500000");
                btn100.setTextColor(getResources().getColor(R.color.black));
                btn200.setTextColor(getResources().getColor(R.color.black));
                btn300.setTextColor(getResources().getColor(R.color.black));
                btn500.setTextColor(getResources().getColor(R.color.white));

                card100.setCardBackgroundColor(getResources().getColor(R.color.white));
                card200.setCardBackgroundColor(getResources().getColor(R.color.white));
                card300.setCardBackgroundColor(getResources().getColor(R.color.white));
                card500.setCardBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
            }
        });

    }


    /**
     * Resets the background of all four preset cards to white without touching the label colours,
     * so a caller that selects a card must set the text colours itself.
     */
    public void setcolorwhiteCard()
    {
        card100.setCardBackgroundColor(getResources().getColor(R.color.white));
        card200.setCardBackgroundColor(getResources().getColor(R.color.white));
        card300.setCardBackgroundColor(getResources().getColor(R.color.white));
        card500.setCardBackgroundColor(getResources().getColor(R.color.white));
    }


    private void showInfo(String content) {

        // Built with a single OK button; both callbacks dismiss through the field rather than
        // through the dialog argument.
        dialog_info = new DialogUtils(getActivity(), getActivity()).buildDialogInfo("Informasi", content, "OK", R.drawable.img_about, new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog_info.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog_info.dismiss();
            }
        });

        // The window animation is set before show so it applies when the dialog first appears.
        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        // A transparent window background, so only the dialog layout's own background shows.
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }

    private void showErrorDialog(String content) {

        // Same flow as showInfo, but built through buildDialogWarning, which takes an extra
        // argument that is passed here as null.
        dialog_info = new DialogUtils(getActivity(), getActivity()).buildDialogWarning("Informasi", content, "OK", null, R.drawable.img_about, new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog_info.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog_info.dismiss();
            }
        });

        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnnext_tiket:
                // Empty text does nothing at all: no navigation and no message.
                if(!editTextNominal.getText().toString().isEmpty())
                {
                    // The text is parsed as an int and compared with 50000; "150000" passes and
                    // navigates, while "20000" shows the minimum-amount toast instead.
                    if(Integer.valueOf(editTextNominal.getText().toString())>=50000)
                    {
                        // Passes the raw text, not the parsed number, to the payment-method
                        // screen.
                        ActivityPaymentMethod.navigate(getActivity(), editTextNominal.getText().toString());
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"Topup Minimal Rp. 50.000",Toast.LENGTH_SHORT).show();
                    }

                }


                break;
        }
    }
}
