/*
 * Header box showing the current drug, location and channel, with info, navigation and star
 * buttons. Every tap goes to the host through GreyBoxInteractionListener with the view id and, for
 * checkable views, the checked state. Views are found and wired in onStart. setSelections stores a
 * TopGreyBox and fills the texts only when the views already exist; otherwise onStart fills them
 * later from the stored model. OnViewsAvailableListener is called at the end of each onStart, so a
 * caller can wait for it before pushing selections.
 */
package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.FontUtils;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.TopGreyBox;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement the
 * {@link GreyBoxInteractionListener} interface
 * to handle interaction events.
 */
public class TopGreyBoxFragment extends Fragment {

    private GreyBoxInteractionListener mListener;
    private TextView mProductView;
    private TextView mLocationView;
    private TextView mChannelView;
    private Checkable mStarButton;
    private TopGreyBox topGreyBox;
    private OnViewsAvailableListener mViewListener;
    private boolean mViewsAvailable = false;

    /**
     * The callback fires at the end of every onStart, after views are wired and filled.
     */
    public void setViewListener(OnViewsAvailableListener callback) {
        this.mViewListener = callback;
    }

    /**
     * Safe to call before the view exists; the model is kept and shown at the next onStart.
     */
    public void setSelections(TopGreyBox topGreyBox) {
        this.topGreyBox = topGreyBox;
        updateBoxTextFromModel();
    }

    private void updateBoxTextFromModel() {
        if (getView() == null)
            return;
        // View fields are null until onStart runs, even if getView already returns a view, hence
        // the extra checks.
        if (topGreyBox.realmGet$channel() != null && mChannelView != null) {
            mChannelView.setText(topGreyBox.realmGet$channel().realmGet$Name());
        }

        if (topGreyBox.realmGet$product() != null && mProductView != null) {
            // When the drug's description is empty, the brand name is shown instead.
            boolean descriptionNull = topGreyBox.realmGet$product().realmGet$Drug().realmGet$Description().isEmpty();
            if(descriptionNull){
                mProductView.setText(topGreyBox.realmGet$product().realmGet$Drug().realmGet$Brand());
            }else{
                mProductView.setText(topGreyBox.realmGet$product().realmGet$Drug().realmGet$Description());
            }
            // The star mirrors the product's favorite flag.
            mStarButton.setChecked(topGreyBox.realmGet$product().realmGet$isFavorite());
        }
        if (topGreyBox.realmGet$cbsa() != null && mLocationView != null) {
            mLocationView.setText(topGreyBox.realmGet$cbsa().realmGet$ShortName());
        }
        // This runs after the CBSA branch, so when both are set the state name ends up in the
        // location view.
        if (topGreyBox.realmGet$state() != null && mLocationView != null) {
            mLocationView.setText(topGreyBox.realmGet$state().realmGet$Name());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // One listener serves every button and text. onButtonPressed tells the presses apart by
        // view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonPressed(view);
            }
        };

        View view = getView();
        FontUtils.applyFontToChildren(view, new OpenSans(getContext()).get(FontStyle.REGULAR));

        view.findViewById(R.id.btn_info).setOnClickListener(listener);
        view.findViewById(R.id.btn_navigation).setOnClickListener(listener);
        View starBtn = view.findViewById(R.id.btn_star);
        starBtn.setOnClickListener(listener);
        // The star view must implement Checkable, or this cast throws.
        mStarButton = (Checkable) starBtn;

        mProductView = (TextView) view.findViewById(R.id.product);
        mProductView.setOnClickListener(listener);

        mLocationView = (TextView) view.findViewById(R.id.location);
        mLocationView.setOnClickListener(listener);

        mChannelView = (TextView) view.findViewById(R.id.channel);
        mChannelView.setOnClickListener(listener);

        // With no model yet, placeholder labels are shown.
        if (topGreyBox == null) {
            mLocationView.setText("Location");
            mChannelView.setText("Channel");
            mProductView.setText("Drug");
        } else {
            updateBoxTextFromModel();
        }

        mViewsAvailable = true;
        if (mViewListener != null)
            mViewListener.onViewsAvailable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_grey_box, container, false);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails fast with a RuntimeException.
        if (context instanceof GreyBoxInteractionListener) {
            mListener = (GreyBoxInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement GreyBoxInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, presses only log a warning, because onButtonPressed checks for null.
        mListener = null;
    }

    public void onButtonPressed(View v) {
        if (mListener != null) {
            // Views that are not Checkable always report false.
            mListener.onGreyBoxButtonPressed(v.getId(), (v instanceof Checkable) ? ((Checkable) v).isChecked() : false);
        } else {
            Log.w("GreyBoxFragment","Missing listener on button press");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface GreyBoxInteractionListener {
        /**
         * Receives the pressed view's id and the checked state, which is false for non-checkable
         * views.
         */
        void onGreyBoxButtonPressed(int id, boolean checked);
    }

    public interface OnViewsAvailableListener {
        /**
         * Called once the box's views are wired and filled, at the end of each onStart.
         */
        void onViewsAvailable();
    }
}
