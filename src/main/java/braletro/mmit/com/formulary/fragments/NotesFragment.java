/*
 * Shows the coverage notes for one note id, product and formulary, fetching them when the view is
 * created. If the formulary's Realm note source is 3, it hides the text view and chains a PA
 * structured-notes request, then an ST request, then fills the RecyclerView from
 * structuredNotesMap. Any other source renders one HTML text: rule notes are keyed by type name,
 * turned into sections by notesText, given tel: links, and shown with inline base64 PNG images.
 * When no notes come back, it fetches the current user and shows the default restriction text
 * claim. The handlers that touch views first check getView(), since replies can arrive after the
 * view is destroyed.
 */
package braletro.mmit.com.formulary.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braletro.mmit.com.formulary.Interfaces.ResponseInterface;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.adapter.NotesListAdapter;
import braletro.mmit.com.formulary.model.Claim;
import braletro.mmit.com.formulary.model.CurrentUser;
import braletro.mmit.com.formulary.model.FormularyNoteType;
import braletro.mmit.com.formulary.model.Indication;
import braletro.mmit.com.formulary.model.Note;
import braletro.mmit.com.formulary.model.StructuredNote;
import braletro.mmit.com.formulary.request.Request;

public class NotesFragment extends Fragment{

    /**
     * Server note type ids. noteType turns them into the map keys that notesText reads, and the QL
     * and ON ids pick which notes makeStructuredNotesRequests keeps.
     */
    private enum NoteTypes{
        PA(1),
        ST(2),
        QL(4),
        ON(16),
        FEPA(65),
        FEST(66);

        private int value;
        private NoteTypes(int value) {
            this.value = value;
        }
    }

    /**
     * When false, the rule-notes reply is replaced by null, so the fallback paths run instead of
     * showing notes.
     */
    boolean contains =true;
    /**
     * Restriction codes "PA", "ST", "QL" and "Other" that decide which sections notesText adds
     * when the reply lacks them; notesText calls contains on it, so the argument list must not be
     * null.
     */
    ArrayList<String> requiredKeys = new ArrayList<>();
    /**
     * The default 2 matches the fallback in getNoteSourceId; 1 selects the FEPA/FEST sections and
     * 3 the structured-note list.
     */
    int mNoteSourceId = 2;
    Context mContext;
    Integer mNoteId;
    int mFormularyId;
    int productId;
    /**
     * Set directly by the host; unlike the other fields it is not in the arguments, so a recreated
     * fragment needs it assigned again before the feedback button is tapped.
     */
    public NotesFragmentCallback callback;
    RecyclerView recyclerView;

    /**
     * Values go in the arguments, which the system hands again to a fragment it recreates with the
     * empty constructor; onCreate reads them. The context used is the host activity's.
     */
    public static NotesFragment newInstance(Context context, Integer noteId,int productId, int FormularyId, boolean thisContains, ArrayList<String> requiredKeys){
        NotesFragment fragment = new NotesFragment();
        Bundle args = new Bundle();
        // putInt unboxes noteId, so a null noteId throws here.
        args.putInt("noteId", noteId);
        args.putInt("formularyId", FormularyId);
        args.putInt("productId", productId);
        args.putBoolean("contains", thisContains);
        args.putStringArrayList("requiredKeys", requiredKeys);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mNoteId = getArguments().getInt("noteId");
        mFormularyId = getArguments().getInt("formularyId");
        productId = getArguments().getInt("productId");
        contains = getArguments().getBoolean("contains");
        requiredKeys = getArguments().getStringArrayList("requiredKeys");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView textView = (TextView) view.findViewById(R.id.notesTextView);
        // Replaced by LinkMovementMethod once HTML notes are shown, so links become tappable.
        textView.setMovementMethod(new ScrollingMovementMethod());

        recyclerView = view.findViewById(R.id.recyclerView);
        // The feedback request goes to the host through callback.
        view.findViewById(R.id.btn_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.showFeedbackActivity();
            }
        });
        // Runs once per view creation; the reply goes to handleNotesRequest.
        makeNotesRequest();

    }

    /**
     * Reads the first FormularyNoteType row stored in Realm for mFormularyId; with no row it
     * returns 2, the same as the field default.
     */
    private int getNoteSourceId(){
        FormularyNoteType formularyNoteType = RealmUtils.getRealmObjects(FormularyNoteType.class).where().equalTo("FormularyId",mFormularyId).findFirst();
       if(formularyNoteType != null){
          return formularyNoteType.realmGet$NoteSourceId();
       }
       return  2;
    }

    /**
     * Labels structured notes with the indication name from Realm, or an empty string when the id
     * is not stored.
     */
    private String getIndicationName(int indicationId){
        Indication indication = RealmUtils.getRealmObjects(Indication.class).where().equalTo("IndicationId",indicationId).findFirst();
        if(indication != null){
            return indication.realmGet$Name();
        }
       return  "";
    }

    private void makeNotesRequest(){
        new Request(mContext).getRuleNotes(mNoteId, new ResponseInterface() {
            @Override
            public void successResponse(final Object response) {
                // Example: with contains false the reply becomes null, and for a source other than
                // 3 handleNotesRequest then takes the non-RuleNotes branch and calls
                // handleNoNotes.
                Object finalResp = contains ? response : null;
                handleNotesRequest(finalResp);
            }
        });
    }

    private void handleNotesRequest(Object response){
        // The reply can arrive after the view is gone.
        if (getView() == null)
            return;
        //If the note are prescriber notes make a request to get structured notes to display
        mNoteSourceId = getNoteSourceId();
        final TextView textView = (TextView) getView().findViewById(R.id.notesTextView);

        // Source 3 uses the RecyclerView list instead of the text view.
        if(mNoteSourceId == 3){
            textView.setVisibility(View.GONE);
            makeStructuredNotesRequests(response);
        }else {
            textView.setVisibility(View.VISIBLE);
            boolean handleNoNotes = false;
            if (response instanceof Note.RuleNotes) {
                Note.RuleNotes respNotes = (Note.RuleNotes) response;

                if (respNotes.getNotes() == null) {
                    return;
                }

                if (getView() == null) {
                    return;
                }

                //Convert data into hashMap
                HashMap<String, String> respMap = new HashMap<>();
                // Each type name becomes one key, so two notes with the same type id keep only the
                // later text. Ids 1 and 4 give "Prior Authorization" and "Quantity Limit"; an
                // unknown id gives the "" key, which notesText never reads.
                if (respNotes.getNotes().size() > 1) {
                    for (Note note : respNotes.getNotes()) {
                        String noteType = noteType(note.getNoteTypeId());
                        respMap.put(noteType, note.getStringNote());
                    }
                } else if (!respNotes.getNotes().isEmpty()) {
                    int noteTypeId = respNotes.getNotes().get(0).getNoteTypeId();
                    respMap.put(noteType(noteTypeId), respNotes.getNotes().get(0).getStringNote());
                } else {
                    // An empty list shows the user's default restriction text instead.
                    handleNoNotes = true;
                }
                // Reveal data
                getView().findViewById(R.id.progressIndicator).setVisibility(View.GONE);
                // Response can either be a string or instance of Note.RuleNotes
                if (!handleNoNotes) {
                    // notesText builds the HTML, parseForPhoneNumbers wraps phone numbers in tel:
                    // anchors, and imageGetter supplies the inline images.
                    textView.setText(Html.fromHtml(parseForPhoneNumbers(notesText(respMap)), imageGetter, null));
                } else {
                    handleNoNotes();
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Reached with null, either because contains was false or because the reply was
                // another type.
                textView.setAutoLinkMask(0);
                if (!contains) {
                    handleNoNotes();
                } else {
                    getView().findViewById(R.id.progressIndicator).setVisibility(View.GONE);
                    // With an empty map, notesText emits only the "Applies" placeholder sections
                    // chosen by mNoteSourceId and requiredKeys.
                    textView.setText(Html.fromHtml(notesText(new HashMap<String, String>())));
                }
            }
        }
    }

    /**
     * "pa" and "st" hold StructuredNotes, while "ql" and "other" hold a single Note. The chained
     * callbacks fill it and handleNotesPrescriberRequest reads it. It is never cleared, so entries
     * stay for the life of the fragment instance.
     */
    HashMap<String,Object> structuredNotesMap = new HashMap<>();

    /**
     * The response's QL and Other notes are kept for the list, however many notes it holds.
     */
    private void makeStructuredNotesRequests(Object response){
        if (response instanceof Note.RuleNotes) {
            Note.RuleNotes respNotes = (Note.RuleNotes) response;

            if (respNotes.getNotes() == null) {
                return;
            }

            if (getView() == null) {
                return;
            }

            //Convert data into hashMap
            HashMap<String, String> respMap = new HashMap<>();
            if (!respNotes.getNotes().isEmpty()) {
                for (Note note : respNotes.getNotes()) {
                    // A later note of the same type overwrites an earlier one.
                    if(note.getNoteTypeId() == NoteTypes.QL.value){
                        structuredNotesMap.put("ql",note);
                    }else if(note.getNoteTypeId() == NoteTypes.ON.value){
                        structuredNotesMap.put("other",note);
                    }
                    String noteType = noteType(note.getNoteTypeId());
                    respMap.put(noteType, note.getStringNote());
                }
            }
        }
        // Reached unless the notes list was null or the view was gone, so a null reply still gets
        // the PA and ST sections from the structured requests.
        makeStructuredNotesPARequest(productId,mFormularyId);


    }

    private void handleNotesPrescriberRequest(){
        // The chained replies can arrive after the view is gone.
        if (getView() == null)
            return;

        // Each row map carries a "type" code: 1 for a section header, 2 for an indication name
        // (with isExpanded "0"), 3 for its note HTML, and 4 for a single text line.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<HashMap<String, String>> formData = new ArrayList<>();

        HashMap<String, String> PA = new HashMap<>();
        PA.put("name", "Prior Authorization (PA)");
        PA.put("type", "1");

        // pId numbers the rows in order: two PA notes take pIds 1–4, and ST then starts at 5.
        int index = 1;
        formData.add(PA);
        // Each PA structured note adds a name row and a body row; with no "pa" entry a single
        // "Applies" line stands in.
        if (structuredNotesMap.containsKey("pa")) {
            StructuredNote.StructuredNotes notes = ((StructuredNote.StructuredNotes) structuredNotesMap.get("pa"));
            for (StructuredNote note : notes.getList()) {
                Log.v("NotesDebug","note: "+note.realmGet$Note());
                // Bare www links in the note get an https scheme before display.
                String link = getLinkStructuredNote(note.realmGet$Note());
                HashMap<String, String> paLink = new HashMap<>();
                paLink.put("name", note.realmGet$IndicationName());
                paLink.put("type", "2");
                paLink.put("isExpanded","0");
                paLink.put("pId", "" + index++);
                formData.add(paLink);

                HashMap<String, String> paLink1 = new HashMap<>();
                paLink1.put("name", link);
                paLink1.put("type", "3");
                paLink1.put("pId", "" + index++);
                formData.add(paLink1);
            }
        } else {
            HashMap<String, String> pa = new HashMap<>();
            pa.put("name", "Prior Authorization (PA) Applies");
            pa.put("type", "4");
            pa.put("pId", "" + index);
            index++;
            formData.add(pa);
        }

        HashMap<String, String> st = new HashMap<>();
        st.put("name", "Trial & Failure of (ST)");
        st.put("type", "1");
        formData.add(st);

        // Same layout as PA, using the "st" entry.
        if (structuredNotesMap.containsKey("st")) {
            StructuredNote.StructuredNotes notes = ((StructuredNote.StructuredNotes) structuredNotesMap.get("st"));
            for (StructuredNote note : notes.getList()) {
                String link = getLinkStructuredNote(note.realmGet$Note());
                HashMap<String, String> stLink = new HashMap<>();
                stLink.put("name", note.realmGet$IndicationName());
                stLink.put("type", "2");
                stLink.put("isExpanded","0");
                stLink.put("pId", "" + index++);
                formData.add(stLink);

                HashMap<String, String> stLink1 = new HashMap<>();
                stLink1.put("name", link);
                stLink1.put("type", "3");
                stLink1.put("pId", "" + index++);
                formData.add(stLink1);
            }
        } else {
            HashMap<String, String> st1 = new HashMap<>();
            st1.put("name", "Step Therapy (ST)Applies");
            st1.put("type", "4");
            st1.put("pId", "" + index);
            index++;
            formData.add(st1);
        }



        // QL and Other sections appear only when the rule notes held such a note; there is no
        // placeholder for them.
        if (structuredNotesMap.containsKey("ql")) {
            HashMap<String, String> ql = new HashMap<>();
            ql.put("name", "Quantity Limit");
            ql.put("type", "1");
            formData.add(ql);

            Note  note = (Note)structuredNotesMap.get("ql");
            HashMap<String, String> qlApplies = new HashMap<>();
            qlApplies.put("name", note.getStringNote());
            qlApplies.put("type", "4");
            qlApplies.put("pId", "" + index++);

            formData.add(qlApplies);
        }


        if (structuredNotesMap.containsKey("other")) {
            HashMap<String, String> other = new HashMap<>();
            other.put("name", "Other");
            other.put("type", "1");
            formData.add(other);

            Note  note = (Note)structuredNotesMap.get("other");
            HashMap<String, String> otherApplies = new HashMap<>();
            otherApplies.put("name", note.getStringNote());
            otherApplies.put("type", "4");
            otherApplies.put("pId", "" + index++);

            formData.add(otherApplies);
        }


        // A new adapter is built each time the list is rebuilt.
        NotesListAdapter adapter  = new NotesListAdapter(mContext,formData);
        recyclerView.setAdapter(adapter);
        getView().findViewById(R.id.progressIndicator).setVisibility(View.GONE);

    }

    /**
     * Step one of the chain. A reply that is not StructuredNotes leaves "pa" unset, and the chain
     * still moves on to ST.
     */
    private void makeStructuredNotesPARequest(Integer productId, Integer formularyId){

        new Request(mContext).getStructuredNotesPA(productId, formularyId, new ResponseInterface() {
            @Override
            public void successResponse(Object response) {
                if(response instanceof StructuredNote.StructuredNotes){
                    StructuredNote.StructuredNotes notes = (StructuredNote.StructuredNotes)response;
                    if (notes.getList().size() > 0) {
                        for (StructuredNote note : notes.getList()) {
                            // Fills the indication name from Realm so the list rows have a label.
                            note.realmSet$IndicationName(getIndicationName(note.realmGet$IndicationId()));
                        }
                    }
                    structuredNotesMap.put("pa", notes);
                }
                // Passes mFormularyId, which is the same value the caller passed as formularyId.
                makeStructuredNotesSTRequest(productId,mFormularyId);
            }
        });
    }

    private String getLinkStructuredNote(String noteHtml){
        String modifiedHtml = "";
        try{
             modifiedHtml = noteHtml.replaceAll("\"www","\"https://www");
        }catch (Exception e){
            e.printStackTrace();
            modifiedHtml = noteHtml;
        }


        return modifiedHtml;

    }

    /**
     * Step two of the chain; whatever the reply, it ends by building the list.
     */
    private void makeStructuredNotesSTRequest(Integer productId, Integer formularyId) {
        new Request(mContext).getStructuredNotesST(productId, formularyId, new ResponseInterface() {
            @Override
            public void successResponse(Object response) {
                if (response instanceof StructuredNote.StructuredNotes) {

                    StructuredNote.StructuredNotes notes = (StructuredNote.StructuredNotes) response;
                    if (notes.getList().size() > 0) {
                        for (StructuredNote note : notes.getList()) {
                            note.realmSet$IndicationName(getIndicationName(note.realmGet$IndicationId()));
                        }
                    }
                    structuredNotesMap.put("st", notes);
                }

                handleNotesPrescriberRequest();
            }
        });

    }


    /**
     * Uses Android's built-in phone number pattern.
     */
    private String parseForPhoneNumbers(String content) {
        return addPhoneNumbersAsHTML(content, Patterns.PHONE.pattern());
    }

    /**
     * The matcher scans the original content while replacements go into the copy. String.replace
     * swaps every occurrence of a match, and phoneNumbers collects the anchors already written so
     * a repeated number is skipped.
     */
    private String addPhoneNumbersAsHTML(String content, String regex) {
        String phoneNumbers = "";
        String phoneNumber = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while(m.find()) {
            String match = m.group();
            // The match must fully fit the pattern and have at least 10 characters, so a short
            // digit run such as "12345" is left as plain text.
            if (!phoneNumbers.contains(match) && Patterns.PHONE.matcher(match).matches() && match.length() >= 10) {
                String phoneNumberLink = "<a href=\"tel:" + match + "\">" + match + "</a>";
                content = content.replace(match, phoneNumberLink);
                phoneNumbers += phoneNumberLink;
                phoneNumber = match;
            }
        }
        // Also strips href="#" attributes and the space before the formulary site URL.
        return content.replace(">" + phoneNumber + "<", ">" + phoneNumbers + "<").replace("href=\"#\"", "").replace(" https://fm.formulary.example/", "https://fm.formulary.example/");
    }

    /**
     * Hands the fetched CurrentUser to setNotesBaseValue.
     */
    private interface CurrentUserResponse{
        void notes(CurrentUser response);
    }

    /**
     * Decodes only sources that contain a data:image/png;base64 prefix and returns null for any
     * other source; every image is drawn at 50x50 pixels whatever its real size.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            if (!source.contains("data:image/png;base64,")) {
                return null;
            }
            String decodeThis = source.replace("data:image/png;base64,", "");
            byte[] dencoded = Base64.decode(decodeThis, Base64.DEFAULT);
            Bitmap decodedBmp = BitmapFactory.decodeByteArray(dencoded, 0, dencoded.length);
            Drawable drawable = new BitmapDrawable(getResources(), decodedBmp);

            drawable.setBounds(0, 0, 50, 50);

            return drawable;
        }
    };

    /**
     * Fallback when there are no notes to show: fetch the current user, then show the default
     * claim text.
     */
    private void handleNoNotes(){
        getNotes(new CurrentUserResponse() {
            @Override
            public void notes(CurrentUser response) { setNotesBaseValue(response); }
        });
    }

    /**
     * A reply that is not CurrentUser is ignored, so the progress indicator stays visible.
     */
    private void getNotes(final CurrentUserResponse response){

        new Request(mContext).getCurrentUser(new ResponseInterface() {
            @Override
            public void successResponse(Object obj) {
                if (obj instanceof CurrentUser) {
                    response.notes((CurrentUser) obj);
                }
            }
        });
    }

    // Shows the default restriction text taken from the current user's claims
    private void setNotesBaseValue(final CurrentUser response){

        if (getView() == null) {
            return;
        }

        // With no claims, or with no matching claim below, the progress indicator stays visible.
        if(response.getClaims() == null)
            return;

        final TextView textView = (TextView) getView().findViewById(R.id.notesTextView);
        textView.setVisibility(View.VISIBLE);

        Claim claim = null;
        // Uses the first claim whose type equals the DefaultRestrictionText URI.
        for(Claim claimObj : response.getClaims()){
            if(claimObj.getType().equals("http://api.mmitnetwork.com/DefaultRestrictionText")){
                claim = claimObj;
                break;
            }
        }

        if(claim == null){
            return;
        }
        getView().findViewById(R.id.progressIndicator).setVisibility(View.GONE);
        textView.setText(Html.fromHtml(claim.getValue()));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * For source 1, PA and ST always appear, from FEPA/FEST or placeholders. Other sources add PA
     * or ST only when the map has it or requiredKeys asks for it. QL text is always the
     * placeholder, driven by requiredKeys alone. Other needs both a required key and a note.
     * Example: source 2, requiredKeys ["PA","QL"] and a map with only "Step Therapy" give a PA
     * placeholder, the ST text and a QL placeholder.
     */
    private String notesText(HashMap<String, String> respMap){
        String notesText = "";
        if(mNoteSourceId == 1){
            if(respMap.containsKey("FEPA"))
                notesText += "<b><u>Prior Authorization (PA)</u></b><br></br>" + respMap.get("FEPA") + "</p><br><br>";
            else
                notesText += "<b><u>Prior Authorization (PA)</u></b><br></br>" + "Prior Authorization (PA) Applies" + "<br></br><br></br>";

            if(respMap.containsKey("FEST"))
                notesText += "<b><u>Trial & Failure of (ST)</u></b><br></br>" + respMap.get("FEST") + "</p><br><br>";
            else
                notesText +=  "<b><u>Trial & Failure of (ST)</u></b><br></br>" + "Step Therapy (ST) Applies" + "<br></br><br></br>";
        }else{
            if(respMap.containsKey("Prior Authorization"))
                notesText += "<b><u>Prior Authorization (PA)</u></b><br></br>" + respMap.get("Prior Authorization") + "</p><br><br>";
            else if(requiredKeys.contains("PA"))
                notesText += "<b><u>Prior Authorization (PA)</u></b><br></br>" + "Prior Authorization (PA) Applies" + "<br></br><br></br>";

            if(respMap.containsKey("Step Therapy")){
                notesText += "<b><u>Trial & Failure of (ST)</u></b><br></br>";
                notesText += respMap.get("Step Therapy") + "</p><br><br>";
            }
            else if(requiredKeys.contains("ST")) {
                notesText += "<b><u>Trial & Failure of (ST)</u></b><br></br>";
                notesText += "Step Therapy (ST) Applies" + "<br></br><br></br>";
            }
        }
        if(requiredKeys.contains("QL")) {
            notesText += "<b><u>Quantity Limit (QL)</u></b><br></br>";
            notesText += "Quantity Limit (QL) Applies" + "<br></br><br></br>";
        }
        if(requiredKeys.contains("Other") && respMap.containsKey("Other")) {
            notesText += "<b><u>Other</u></b><br></br>";
            notesText += respMap.get("Other") + "</p><br><br>";
        }
        return notesText;
    }
    // "Prior Authorization", "Step Therapy", "Quantity Limit", "Other"
    private String noteType(int id){
        // Ids outside the enum give "", e.g. 8 maps to "".
        String noteType = "";

        if(NoteTypes.PA.value == id)
            noteType = "" + "Prior Authorization";
        else if(NoteTypes.ST.value == id)
            noteType = "" + "Step Therapy";
        else if(NoteTypes.QL.value == id)
            noteType = "" + "Quantity Limit";
        else if(NoteTypes.ON.value == id)
            noteType = "" + "Other";
        else if(NoteTypes.FEPA.value == id)
            noteType = "" + "FEPA";
        else if(NoteTypes.FEST.value == id)
            noteType = "" + "FEST";

        return noteType;
    }

}
