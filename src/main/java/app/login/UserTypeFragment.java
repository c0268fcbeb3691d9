/*
 * Lets the user pick one of four user types shown as cards, and submits the choice as an EventBus
 * LogInEvent together with a JWT from the arguments. userType holds the choice: 0 means none, 1
 * buyer, 2 seller, 3 landlord and 4 tenant. Every card click goes through selectUserType, which
 * dims all cards, highlights the chosen one, recolours the next button and can send an analytics
 * event. The next button calls submitUserType, which shows a snackbar while nothing is chosen and
 * otherwise posts the event. onCreateView resets the cards, then reapplies the stored userType, so
 * a choice survives the view being rebuilt within the same fragment instance.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsavo.models.eventbus.LogInEvent;

import util2.SnackbarUtils;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import util2.AppPreferences;

public class UserTypeFragment extends Fragment {

    // the views of this fragment
    private TextView nextButton;
    /**
     * After a valid selection one card is drawn with the selected background at full opacity, and
     * the other three are dimmed to half opacity.
     */
    private ViewGroup buyerCard, sellerCard, landlordCard, tenantCard;

    // the jwt token
    private String jwt;

    // the user type
    private int userType = 0;

    /**
     * The token is stored under the key "JWT", the same key onCreate reads back.
     */
    public static UserTypeFragment newInstance(String token) {
        UserTypeFragment fragment = new UserTypeFragment();
        Bundle args = new Bundle();
        args.putString("JWT", token);
        fragment.setArguments(args);
        return fragment;
    }

    public final void setCardAlpha(ViewGroup card, float alpha) {
        card.setAlpha(alpha);
    }

    /**
     * Uses the disabled colour while userType is 0 and the enabled colour for any other value. The
     * button stays clickable either way, so submitUserType checks the value itself.
     */
    public final void updateNextButton() {
        try {
            if (userType == 0)
                nextButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorRes.continue_disabled));
            else
                nextButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorRes.continue_enabled));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For any value outside 1 to 4, including 0, no case matches: all cards stay dimmed, userType
     * and the button colour keep their state, and no analytics is sent. For example, 2 with
     * trackEvent true highlights the seller card and sends "login_select_user_type" with type
     * "seller" and the country code.
     */
    public final void selectUserType(int type, boolean trackEvent) {
        JSONObject data = null;
        // reset all cards
        try {
            sellerCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
            setCardAlpha(sellerCard, 0.5f);
            buyerCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
            setCardAlpha(buyerCard, 0.5f);
            landlordCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
            setCardAlpha(landlordCard, 0.5f);
            tenantCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
            setCardAlpha(tenantCard, 0.5f);
            switch (type) {
                case 1:
                    userType = 1;
                    buyerCard.setBackgroundResource(DrawableRes.di_country_selected_bg);
                    setCardAlpha(buyerCard, 1.0f);
                    updateNextButton();
                    data = new JSONObject();
                    data.put("type", "buyer");
                    break;
                case 2:
                    userType = 2;
                    sellerCard.setBackgroundResource(DrawableRes.di_country_selected_bg);
                    setCardAlpha(sellerCard, 1.0f);
                    updateNextButton();
                    data = new JSONObject();
                    data.put("type", "seller");
                    break;
                case 3:
                    userType = 3;
                    landlordCard.setBackgroundResource(DrawableRes.di_country_selected_bg);
                    setCardAlpha(landlordCard, 1.0f);
                    updateNextButton();
                    data = new JSONObject();
                    data.put("type", "landlord");
                    break;
                case 4:
                    userType = 4;
                    tenantCard.setBackgroundResource(DrawableRes.di_country_selected_bg);
                    setCardAlpha(tenantCard, 1.0f);
                    updateNextButton();
                    data = new JSONObject();
                    data.put("type", "tenant");
                    break;
            }
            // track the selection
            if (data != null && trackEvent) {
                // fire analytics
                data.put("countryCode", AppPreferences.getInstance(getContext()).getString("spk_country"));
                // Runs only for a valid type with tracking on; the restore call in onCreateView
                // passes false, so rebuilding the view sends no selection event.
                AppBase.getInstance2().trackEvent("login_select_user_type", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The snackbar is anchored to the fragment's root view, which is passed in from onCreateView.
     */
    private void submitUserType(View snackBarAnchor, View clickView) {
        if (userType == 0) {
            // ask the user to pick a type
            SnackbarUtils.showSnackbar(snackBarAnchor, "Please select one option from the list above.", null, -1);
        } else {
            // fire the login event with the user type and token
            LogInEvent event = new LogInEvent();
            // Step 15 carries the chosen type number; without a JWT, the event is posted with no
            // token set.
            event.setLoginStep(15);
            event.setUserType(userType);
            if (jwt != null) {
                event.setToken(jwt);
            }
            // fire analytics
            JSONObject data = new JSONObject();
            try {
                data.put("countryCode", AppPreferences.getInstance(getContext()).getString("spk_country"));
                // Here the type is sent as its number, for example 3, whereas the selection event
                // sends the name, for example "landlord".
                data.put("user_type", userType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Analytics is sent before the event is posted, and it is still sent if building the
            // payload failed.
            AppBase.getInstance2().trackEvent("login_user_type_input_next", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The card handlers map seller to 2, buyer to 1, landlord to 3 and tenant to 4, and they
     * always send tracking.
     */
    private void selectSeller(View clickedView) {
        selectUserType(2, true);
    }

    private void selectBuyer(View clickedView) {
        selectUserType(1, true);
    }

    private void selectLandlord(View clickedView) {
        selectUserType(3, true);
    }

    private void selectTenant(View clickedView) {
        selectUserType(4, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jwt = getArguments().getString("JWT"); // get the jwt token
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_user_type, container, false);

        // keep the root view in case a snackbar is necessary
        final View snackBarAnchor = view;

        nextButton = (TextView) view.findViewById(IdRes.userTypeNextButton);
        // The lambda captures the root view so that submitUserType can anchor its snackbar there.
        nextButton.setOnClickListener(b -> submitUserType(snackBarAnchor, b));

        // get the cards to handle their clicks
        sellerCard = (ViewGroup) view.findViewById(IdRes.sellerCard);
        buyerCard = (ViewGroup) view.findViewById(IdRes.buyerCard);
        landlordCard = (ViewGroup) view.findViewById(IdRes.landlordCard);
        tenantCard = (ViewGroup) view.findViewById(IdRes.tenantCard);
        sellerCard.setOnClickListener(s -> selectSeller(s));
        buyerCard.setOnClickListener(this::selectBuyer);
        landlordCard.setOnClickListener(this::selectLandlord);
        tenantCard.setOnClickListener(this::selectTenant);

        // Puts the cards in the dimmed state and the button in its disabled colour before the
        // stored choice is applied again below.
        sellerCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
        setCardAlpha(sellerCard, 0.5f);
        buyerCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
        setCardAlpha(buyerCard, 0.5f);
        landlordCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
        setCardAlpha(landlordCard, 0.5f);
        tenantCard.setBackgroundResource(DrawableRes.di_country_unselected_bg);
        setCardAlpha(tenantCard, 0.5f);
        updateNextButton();

        // Page-view analytics carry only the saved country preference; a JSON failure is caught so
        // that the selection is still restored.
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("countryCode", AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("login_user_type_input_page", dataObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // restore the previously selected user type
        selectUserType(userType, false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
