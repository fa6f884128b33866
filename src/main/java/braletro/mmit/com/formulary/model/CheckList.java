/*
 * Pairs a subject name with a checked flag and builds the fixed list of feedback subjects. The
 * subject whose index is saved in shared preferences is marked as checked.
 */
package braletro.mmit.com.formulary.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckList implements Serializable{
    String name;
    boolean isChecked;

    public CheckList(String name,boolean isChecked){
        this.name = name;
        this.isChecked = isChecked;
    }

    public String getName(){
        return this.name;
    }
    public boolean isChecked(){
        return this.isChecked;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setChecked(boolean isChecked){
        this.isChecked = isChecked;
    }

    /**
     * Builds four entries in a fixed order and checks the one at the saved index. For example, a
     * saved 2 checks "Compliment", while an index outside 0 to 3 makes get throw
     * IndexOutOfBoundsException.
     */
    public static ArrayList<CheckList> getSubjects(Context context){
        int checkPosition = getCheckedSubjectPosition(context);
        ArrayList<CheckList> checkListArrayList = new ArrayList<>();
        checkListArrayList.add(new CheckList("Suggestion",false));
        checkListArrayList.add( new CheckList("Question",false));
        checkListArrayList.add( new CheckList("Compliment",false));
        checkListArrayList.add( new CheckList("Complaint",false));
        checkListArrayList.get(checkPosition).setChecked(true);
        return checkListArrayList;
    }

    /**
     * Returns 0 for a null context or a missing Subject_Key in MMIT_Android_Pref, and otherwise
     * returns the stored int.
     */
    public static int getCheckedSubjectPosition(Context context){
        if(context==null)
            return 0;

        SharedPreferences pref = context.getSharedPreferences("MMIT_Android_Pref", Context.MODE_PRIVATE);
        boolean contains = pref.contains("Subject_Key");

        if(contains)
            return pref.getInt("Subject_Key",0);
        else
            return 0;
    }
    /**
     * Reads the saved index, then picks that entry from a fresh list, which is the entry
     * getSubjects marked as checked.
     */
    public static CheckList getCheckedObject(Context context){
        int checkedSubjectPosition = getCheckedSubjectPosition(context);
        CheckList selectedSubject = CheckList.getSubjects(context).get(checkedSubjectPosition);
        return selectedSubject;
    }
}
