/*
 * Lists a drug's plan coverages, one row per PlanCoverage, with tier, plan type and plan data
 * looked up in Realm for each row. A row whose coverage varies shows a +/- control. Expanding it
 * asks Request for this plan's coverage of every DrugTypeId 2 product that shares the drug's
 * brand. The answers come back through coveragePlanResponse and are counted against maxRequest.
 * When all have arrived they are matched to products, de-duplicated, sorted and inserted as
 * sub-cells right under the expanded row; collapsing removes them again. Only one row loads at a
 * time, and others queue in waitingRows. Presses on the alternatives button, restrictions text and
 * star are passed on to the listeners given at construction.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import braletro.mmit.com.formulary.Interfaces.CoveragePlanResponse;
import braletro.mmit.com.formulary.Interfaces.ProductAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.FlurryUtils;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.UniqueSet;
import braletro.mmit.com.formulary.customViews.ToggleImageButton;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.fragments.SublistFragment;
import braletro.mmit.com.formulary.model.ControllerCoverages;
import braletro.mmit.com.formulary.model.Drug;
import braletro.mmit.com.formulary.model.DrugListTier;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.PlanCoverages;
import braletro.mmit.com.formulary.model.PlanType;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.RecommendedAlternative;
import braletro.mmit.com.formulary.model.UnifiedTier;
import braletro.mmit.com.formulary.request.Request;

public class SublistAdapter extends BaseAdapter implements ProductAlternativesInterface, CoveragePlanResponse {

    /**
     * The callee gets the row index, the coverage, the name shown on the row (formulary or plan
     * name), whether the row is a sub-cell, and the alternatives map passed to the constructor.
     */
    public interface AlternativeButtonListener {
        void onAlternativeButtonPressed(int pos, PlanCoverage planCoverage, String formularyName, boolean isSubData, LinkedHashMap<String, RecommendedAlternative[]> alternatieDrugs) ;

    }

    /**
     * selectedPlanID and selectedCoverage are set when a row's strengths are asked for. They are
     * read later, when the coverage responses arrive, to request plans and to place the sub-cells
     * under that row. A row expanded while another row's strengths load waits in waitingRows.
     */
    private int selectedPlanID;
    private PlanCoverage selectedCoverage;
    /**
     * Queue order is first in, first out: coveragePlanResponse takes index 0 next. Collapsing a
     * row removes it from the queue.
     */
    private ArrayList<PlanCoverage> waitingRows = new ArrayList<>();

    private AlternativeButtonListener mListener;

    /**
     * Called only for rows whose restrictions text is not "None".
     */
    public interface RestrictionsPressedListener {
        void onRestrictionsPressedListener(int pos, PlanCoverage planCoverage);
    }
    SublistFragment mParent;
    ControllerCoverages mItems;
    Context mContext;
    RestrictionsPressedListener restrictionsPressedListener;
    private Font mFont;
    private Product mAnchorProduct;

    Drug drug;
    Request request;
    private StarToggleListener mStarToggleListener;

    /**
     * Number of coverage responses expected for the current expansion. Zero means no load is in
     * progress, which is what the expand click checks before queueing.
     */
    private int maxRequest;
    /**
     * Counts the responses that have arrived. It is reset to 0 together with maxRequest once both
     * are equal.
     */
    private int numRequest = 0;
    /**
     * Holds the first coverage of each response until the last expected response arrives.
     */
    private ArrayList<PlanCoverage> subCoverages = new ArrayList<PlanCoverage>();
    /**
     * The products whose coverages were requested. createCoverageVariesArray pairs each of them
     * with its response by ProductId.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Not read by the adapter itself; it is passed as-is to AlternativeButtonListener.
     */
    private LinkedHashMap<String, RecommendedAlternative[]> alternatives = new LinkedHashMap<>();

    private String stateId;

    /**
     * The adapter registers itself as both callbacks on its own Request, so coverage and
     * alternatives responses for that Request come back to this adapter.
     */
    public SublistAdapter(SublistFragment parent, ControllerCoverages items, Context context, RestrictionsPressedListener restrictionsPressedListener, Drug mDrug,  LinkedHashMap<String, RecommendedAlternative[]> alternatives, Product mAnchorProduct, String stateId, StarToggleListener listener) {
        this.mParent = parent;
        mItems = items;
        this.restrictionsPressedListener = restrictionsPressedListener;
        this.mContext = context;
        this.drug = mDrug;
        this.request = new Request(mContext);
        request.productAlternativesInterface = this;
        request.coveragePlanResponse = this;
        mFont = new OpenSans(mParent.getContext());

        products.clear();

        this.alternatives = alternatives;
        this.mAnchorProduct = mAnchorProduct;
        this.mStarToggleListener = listener;
        this.stateId = stateId;
    }

    public void setButtonListener(AlternativeButtonListener listener) {
        mListener = listener;
    }


    @Override
    public int getCount() {
        // A null coverage list shows as empty. getItem and getView read the list without this
        // check.
        return mItems.PlanCoverages == null ? 0 : mItems.PlanCoverages.size();
    }

    @Override
    public Object getItem(int position) {

        return mItems.PlanCoverages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every call inflates one of two layouts, the sub-cell or the top-level row, rather than
     * reusing convertView. Plan, tier and plan type may come back null from findFirst and are
     * checked before use.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup container) {
        final int index = pos;
        final PlanCoverage planCoverage = mItems.PlanCoverages.get(pos);
        final UnifiedTier tier = RealmUtils.getRealmObjects(UnifiedTier.class).where().equalTo("UnifiedTierId", planCoverage.UnifiedTierId).findFirst();
        final DrugListTier drugListTier = RealmUtils.getRealmObjects(DrugListTier.class).where().equalTo("DrugListTierId", planCoverage.DrugListTierId).findFirst();
        PlanType planType = RealmUtils.getRealmObjects(PlanType.class).where().equalTo("PlanTypeId", planCoverage.PlanTypeId).findFirst();
        final Plan plan = RealmUtils.getRealmObjects(Plan.class).where().equalTo("PlanId", planCoverage.PlanId).findFirst();

        View result = convertView;

        // check if the plan coverage is a sub cell. If so, it needs a special view.
        if (planCoverage.isSubData) {
            // Sub-cells are only ever inserted after a top-level row, so pos - 1 below is at least
            // 0 for them.
            result = LayoutInflater.from(mContext).inflate(R.layout.coverage_varies_sub_cell, container, false);
            (result.findViewById(R.id.sublist_item)).setBackgroundColor(Color.parseColor("#D4D4D4"));


            // The top view is hidden on the first sub-cell under its parent row and shown on every
            // sub-cell after it.
            if (!mItems.PlanCoverages.get(pos - 1).isSubData ) {
                result.findViewById(R.id.sub_cell_top_view).setVisibility(View.GONE);
            } else {
                result.findViewById(R.id.sub_cell_top_view).setVisibility(View.VISIBLE);
            }
        } else {
            result = LayoutInflater.from(mContext).inflate(R.layout.fragment_sublist_item, container, false);
            (result.findViewById(R.id.sublist_item)).setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Resets the row to its non-variance look; the Variance block further down hides and
            // shows these frames again.
            result.findViewById(R.id.restrictions_frame).setVisibility(View.GONE);
            result.findViewById(R.id.status_frame).setVisibility(View.VISIBLE);
            result.findViewById(R.id.coverageVaries).setVisibility(View.GONE);
            result.findViewById(R.id.coverageVariesLayout).setVisibility(View.GONE);
            result.findViewById(R.id.restrictions_frame).setVisibility(View.VISIBLE);
            result.findViewById(R.id.nonVarianceStatus).setVisibility(View.VISIBLE);

            ContentLoadingProgressBar progress = (ContentLoadingProgressBar) result.findViewById(R.id.subList_Progress);
            // A newly inflated top-level row starts with its spinner hidden. This is also how the
            // spinner disappears once sub-cells are inserted and the list redraws.
            progress.hide();
        }

        final View convertV = result;

        Typeface semiBold = mFont.get(FontStyle.SEMIBOLD);
        Typeface light = mFont.get(FontStyle.LIGHT);

        TextView label = (TextView)convertV.findViewById(R.id.status_label);
        label.setTypeface(light);

        label = (TextView)convertV.findViewById(R.id.restrict_label);
        label.setTypeface(light);

        label = (TextView)convertV.findViewById(R.id.button_alternatives);
        label.setTypeface(mFont.get(FontStyle.REGULAR));

        label = (TextView)convertV.findViewById(R.id.type_label);
        if (label != null) {
            label.setTypeface(light);
        }

        TextView view = (TextView)convertV.findViewById(R.id.item_name);
        if (view != null && plan != null) {
            view.setTypeface(semiBold);
            // A sub-cell shows the product description stored in varietyCoverageName by
            // createCoverageVariesArray. A top-level row shows either the formulary name with the
            // plan type hidden, or the plan name with the plan type shown.
            if (planCoverage.isSubData) {
                view.setText(planCoverage.varietyCoverageName);
            } else {
                if (planCoverage.showFormularyName) {
                    convertV.findViewById(R.id.planTypeLayout).setVisibility(View.GONE);
                    view.setText(plan.realmGet$Formulary());
                } else {
                    convertV.findViewById(R.id.planTypeLayout).setVisibility(View.VISIBLE);
                    view.setText(plan.realmGet$Name());
                }
            }
        }

        view = (TextView)convertV.findViewById(R.id.item_state);
        if (view != null && tier != null) {
            view.setTypeface(semiBold);
            view.setText(tier.realmGet$Name());
        }

        ImageView circle = (ImageView) convertV.findViewById(R.id.circle);
        if (circle != null && tier != null) {
            // The tier's colour string is parsed and multiplied into the circle drawable.
            circle.getDrawable().setColorFilter(Color.parseColor(tier.getColor()), PorterDuff.Mode.MULTIPLY);
        }

        view = (TextView)convertV.findViewById(R.id.item_status);
        if (view != null) {
            view.setTypeface(semiBold);
            view.setText(drugListTier.realmGet$Name());
        }

        view = (TextView) convertV.findViewById(R.id.item_restrict);
        if (view != null) {
            String restrictions = planCoverage.getRestrictions();
            view.setTextColor(mContext.getResources().getColor(R.color.colorBlue));

            // Any other restrictions text is blue and clickable and opens the listener with this
            // row. "None" is black and has its click handler cleared.
            if (!restrictions.equals("None")) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restrictionsPressedListener.onRestrictionsPressedListener(index, planCoverage);
                    }
                });
            }
            else {
                view.setOnClickListener(null);
                view.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            }

            view.setTypeface(semiBold);
            view.setText(restrictions);
        }

        view = (TextView)convertV.findViewById(R.id.item_type);
        if (view != null) {
            view.setTypeface(semiBold);
            if (planType != null) {
                view.setText(planType.realmGet$Name());
            } else {
                view.setText("");
            }
        }


        Button button = (Button) convertV.findViewById(R.id.button_alternatives);
        // Recommended-alternative rows swap the button label for the praa string.
        if (planCoverage.isRecommenedAlternative) {
            button.setText(R.string.praa);
        }

        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens until both a listener and the plan exist. The shown name
                    // follows showFormularyName of the coverage read again at this index. Each
                    // press is also logged as a FlurryAgent event with the plan name and id,
                    // anchor product id, channel id and user type.
                    if (mListener != null && plan != null) {
                        PlanCoverage coverage = mItems.PlanCoverages.get(index);
                        if (coverage.showFormularyName) {
                            mListener.onAlternativeButtonPressed(index, planCoverage, plan.realmGet$Formulary(), coverage.isSubData, alternatives);
                        } else {
                            mListener.onAlternativeButtonPressed(index, planCoverage, plan.realmGet$Name(), coverage.isSubData, alternatives);
                        }
                        //Flurry Event
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Plan Name", plan.realmGet$Name());
                        params.put("Plan Id", plan.realmGet$PlanId() + "");
                        params.put("Product Id", mAnchorProduct.realmGet$ProductId() + "");
                        params.put("Channel Id", plan.realmGet$ChannelId() + "");
                        params.put("User Type", "" + FlurryUtils.userType(mContext));
                        FlurryAgent.logEvent("Covered Alternative Selected", params);
                    }
                }
            });
        }

        // A row whose coverage varies swaps its status and restrictions areas for the expand
        // control. The +/- text is read from cellIsExpanded on the coverage itself, so the state
        // survives the fresh inflation on each redraw.
        if (planCoverage.Variance) {

            if (!(convertV == null) && (convertV.findViewById(R.id.status_frame) != null)) {
                convertV.findViewById(R.id.status_frame).setVisibility(View.GONE);
            }

            TextView coverageVariesLabel;
            if (!(convertV == null) && (convertV.findViewById(R.id.coverageVariesLabel) != null)) {
                coverageVariesLabel = (TextView) convertV.findViewById(R.id.coverageVariesLabel);
                coverageVariesLabel.setTypeface(semiBold);
            }

            if (!(convertV == null) && (convertV.findViewById(R.id.nonVarianceStatus) != null)) {
                convertV.findViewById(R.id.nonVarianceStatus).setVisibility(View.GONE);
            }

            if (!(convertV == null) && (convertV.findViewById(R.id.coverageVaries) != null) && (convertV.findViewById(R.id.nonVarianceStatus) != null)) {
                convertV.findViewById(R.id.coverageVaries).setVisibility(View.VISIBLE);
                convertV.findViewById(R.id.coverageVariesLayout).setVisibility(View.VISIBLE);
                convertV.findViewById(R.id.restrictions_frame).setVisibility(View.GONE);
                final PlanCoverage outer = planCoverage;
                final TextView cellExpansionTV = (TextView)convertV.findViewById(R.id.cell_expansion_text);

                if (planCoverage.cellIsExpanded) {
                    cellExpansionTV.setText("-");
                } else {
                    cellExpansionTV.setText("+");
                }
                convertV.findViewById(R.id.coverageVaries).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is stored on the model object, so the next getView draws the
                        // matching sign.
                        outer.cellIsExpanded = !outer.cellIsExpanded;
                        if (outer.cellIsExpanded) {
                            cellExpansionTV.setText("-");
                            // The plan ID and row must be stored before requests go out, because the
                            // responses use them to build and place the sub-cells; while another
                            // row's responses are still due, this row waits for them.
                            if (maxRequest != 0) {
                                waitingRows.add(outer);
                            } else {
                                selectedPlanID = outer.PlanId;
                                selectedCoverage = outer;
                                getCoverageVaries(drug.realmGet$Brand());
                            }
                            // The control is disabled and the spinner shown while loading. Both
                            // return to their default state because the list redraw after
                            // insertion inflates a new row.
                            convertV.findViewById(R.id.divider_view).setVisibility(View.GONE);
                            convertV.findViewById(R.id.coverageVaries).setClickable(false);
                            ContentLoadingProgressBar  progress = (ContentLoadingProgressBar) convertV.findViewById(R.id.subList_Progress);
                            progress.show();
                        } else {
                            cellExpansionTV.setText("+");
                            // Dropping the row from the queue keeps it from starting a load later.
                            // removeSubCellsAfterIndex then clears any sub-cells already shown
                            // under it.
                            waitingRows.remove(outer);
                            removeSubCellsAfterIndex(index);
                            convertV.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
                        }
                    }
                });

                if (planCoverage.cellIsExpanded) {
                    convertV.findViewById(R.id.divider_view).setVisibility(View.GONE);
                } else {
                    convertV.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
                }
            }
        }

        final ToggleImageButton starButton= (ToggleImageButton) convertV.findViewById(R.id.btn_star);
        if (starButton != null) {
            starButton.setFocusable(false);

            starButton.setChecked(false);
            // Checked only when the plan is favourited for this adapter's stateId.
            if (plan!= null && RealmUtils.isPlanFavoritedForLocation(plan.realmGet$PlanId(), stateId)) {
                 starButton.setChecked(true);
            }

            starButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleImageButton button = (ToggleImageButton) view;
                    boolean checked = button.isChecked();

                    // The star's new state is forwarded to mStarToggleListener. The call runs only
                    // when mListener is set.
                    if (mListener != null) {
                        mStarToggleListener.onStarToggled(plan, "", checked);
                    }
                }
            });
        }

        return convertV;
    }

    /**
     * Gathers the run of sub-cells directly after index and stops at the first top-level row. With
     * rows [A, a1, a2, B] and index 0, a1 and a2 are removed and B stays. They are collected first
     * and removed afterwards so the scan is not disturbed by the removal.
     */
    public void removeSubCellsAfterIndex(int index) {
        ArrayList<PlanCoverage> toRemove = new ArrayList<PlanCoverage>();
        for (int cellIndex = index + 1; cellIndex < mItems.PlanCoverages.size(); cellIndex++) {
            PlanCoverage plan = mItems.PlanCoverages.get(cellIndex);
            if (!plan.isSubData) {
                break;
            } else {
                toRemove.add(plan);
            }
        }

        mItems.PlanCoverages.removeAll(toRemove);
        notifyDataSetChanged();
    }

    /**
     * One coverage request is sent per matching product. maxRequest is set before sending, so
     * coveragePlanResponse knows when the last one has arrived. With no matching product the row
     * is redrawn at once, with no sub-cells.
     */
    private void getCoverageVaries(final String brand) {
        // Clear the list before collecting the products again
        products.clear();

        // Collect the products with DrugTypeId 2 that share the given brand
        Object[] objArray =  RealmUtils.getRealmObjects(Product.class).where().equalTo("Drug.DrugTypeId", 2).equalTo("Drug.Brand", brand).findAll().toArray();

        for (Object product : objArray) {
            Product prod =  (Product)product;
            products.add(prod);
        }

        // With products [p1, p2, p3], maxRequest becomes 3, so the third coverage response
        // triggers the insert.
        maxRequest = products.size();

        for (Product product : products) {
            request.coveragePlan(product.realmGet$ProductId(), selectedPlanID);
        }
        if (maxRequest == 0) {
            addCoverageVariesToDataSource(new ArrayList<PlanCoverage>());
        }
    }


    /**
     * Replaces the product list and expected count with those in the response, then sends one
     * coverage request per product against selectedPlanID. A null response changes nothing.
     */
    @Override
    public void productAlternativesResponse(Product.Products products) {
        if (products == null) {
            return;
        }
        this.products = products.getList();
        maxRequest = products.getList().size();

        for (Product product : products.getList()) {
            request.coveragePlan(product.realmGet$ProductId(), selectedPlanID);
        }
    }

    /**
     * Only the first coverage of each response is kept and marked as a sub-cell. Null or empty
     * responses are counted but add no sub-cell.
     */
    @Override
    public void coveragePlanResponse(PlanCoverages plans) {

        numRequest++;
        if (plans != null && !plans.PlanCoverages.isEmpty()) {
            PlanCoverage childPlan = plans.PlanCoverages.get(0);
            childPlan.isSubData = true;

            subCoverages.add(childPlan);
        }

        // Sub-cells are inserted only after all expected responses are in. The counters and buffer
        // are then cleared, and the next waiting row, if any, asks for its strengths.
        if (maxRequest == numRequest) {
            // With maxRequest 3, the first two responses only fill subCoverages. The third builds
            // the sub-cells and resets the counters and buffer.
            addCoverageVariesToDataSource(createCoverageVariesArray(products, subCoverages));
            maxRequest = 0;
            numRequest = 0;
            subCoverages.clear();
            if (!waitingRows.isEmpty()) {
                // The selected row and plan ID are switched to the queued row before its requests
                // go out, since its responses will read them.
                selectedCoverage = waitingRows.remove(0);
                selectedPlanID = selectedCoverage.PlanId;
                getCoverageVaries(drug.realmGet$Brand());
            }
        }
    }

    private void addCoverageVariesToDataSource(ArrayList<PlanCoverage> coverageVaries) {
        // Inserts directly after the selected row, found again by indexOf at this moment. A row at
        // index 3 gets its sub-cells from index 4 on, even if rows above it changed while loading.
        // If the row is no longer in the list, indexOf gives -1 and the sub-cells go to index 0.
        mItems.PlanCoverages.addAll(mItems.PlanCoverages.indexOf(selectedCoverage) + 1, coverageVaries);
        this.notifyDataSetChanged();
    }

    /**
     * Each product is paired with the response carrying its ProductId and labeled with the product
     * description; a product whose response was empty gets no sub-cell.
     */
    private ArrayList<PlanCoverage> createCoverageVariesArray(ArrayList<Product> products, ArrayList<PlanCoverage> subCoverages) {


        ArrayList<PlanCoverage> coverageVaries = new ArrayList<PlanCoverage>();

        for (Product product : products) {

            // When the anchor drug has DrugTypeId 1, a product also needs the same
            // RoutedDoseFormMedId as the anchor. Otherwise ProductId alone decides the match.
            if (mAnchorProduct.realmGet$Drug().realmGet$DrugTypeId() == 1) {
                for (PlanCoverage plans : subCoverages) {
                    if ((product.realmGet$ProductId() == plans.ProductId) && mAnchorProduct.realmGet$Drug().realmGet$RoutedDoseFormMedId() == product.realmGet$Drug().realmGet$RoutedDoseFormMedId()) {
                        plans.isSubData = true;
                        plans.varietyCoverageName = product.realmGet$Drug().realmGet$Description();
                        coverageVaries.add(plans);
                        // Only the first matching coverage is taken for each product.
                        break;
                    }
                }
            } else {
                for (PlanCoverage plans : subCoverages) {
                    if (product.realmGet$ProductId() == plans.ProductId) {
                        plans.isSubData = true;
                        plans.varietyCoverageName = product.realmGet$Drug().realmGet$Description();
                        coverageVaries.add(plans);
                        break;
                    }
                }
            }
        }

        // The matched list is passed through UniqueSet.getUniquePlanCoverageSet before sorting.
        coverageVaries = UniqueSet.getUniquePlanCoverageSet(coverageVaries);

        Collections.sort(coverageVaries, planCoverageComparator);
        return coverageVaries;
    }

    /**
     * Orders sub-cells by dose form, then by the numeric value of their strength, then by
     * description. Both products are looked up in Realm by ProductId on every comparison.
     */
    private Comparator<PlanCoverage> planCoverageComparator = new Comparator<PlanCoverage>() {

        @Override
        public int compare(PlanCoverage coverage1, PlanCoverage coverage2) {
            Product product1 = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", coverage1.ProductId).findFirst();
            Product product2 = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", coverage2.ProductId).findFirst();

            // Dose forms are compared as strings with String.compareTo, which is case-sensitive.
            if (!product1.realmGet$Drug().realmGet$DoseForm().equals(product2.realmGet$Drug().realmGet$DoseForm())) {
                return product1.realmGet$Drug().realmGet$DoseForm().compareTo(product2.realmGet$Drug().realmGet$DoseForm());
            }

            // Strength is compared by its first number. For example, "2.5 mg" becomes 2.5 and sorts
            // before "10 mg" (10), though a plain string comparison would put "10" first, and
            // "10 mg/5 mL" reads as 10. A strength that does not parse counts as
            // NaN, which sorts after every number; equal numbers fall through to the description.
            if (!product1.realmGet$Drug().realmGet$Strength().equals(product2.realmGet$Drug().realmGet$Strength())) {
                    float strength1 = Float.NaN, strength2 = Float.NaN;
                    try {
                        strength1 = Product.strengthValue(product1.realmGet$Drug().realmGet$Strength());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        strength2 = Product.strengthValue(product2.realmGet$Drug().realmGet$Strength());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int byStrength = Float.compare(strength1, strength2);
                    if (byStrength != 0) return byStrength;
            }

            // Rows whose dose form and numeric strength tie, including two strengths that both
            // fail to parse, are ordered by description.
            return product1.realmGet$Drug().realmGet$Description().compareTo(product2.realmGet$Drug().realmGet$Description());
        }
    };
}
