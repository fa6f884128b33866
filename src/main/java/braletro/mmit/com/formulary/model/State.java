package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class State extends RealmObject {


    public String StateId;

    public String Name;

    public int Population;

    public boolean isFavourits;

    public boolean isFavourits() {
        return isFavourits;
    }

    public void setFavourits(boolean favourits) {
        isFavourits = favourits;
    }

    /**
     * Wrapper for the list fetched from this path. Its States field has no initializer, so getList
     * returns null until it is assigned.
     */
    @RemoteData("/Formulary/v1/Geographic/States")
    public static class States implements RealmListObject<State> {

       public ArrayList<State> States;
        @Override
        public ArrayList<State> getList() {
            return States;
        }
    }

}
