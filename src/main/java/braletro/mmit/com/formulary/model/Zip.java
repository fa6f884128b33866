package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class Zip extends RealmObject {


     /**
      * Stored as an int, so leading zeros are lost: 02134 becomes 2134.
      */
     public int ZipCode;

    public String StateId;

    public int CBSAId;


    @RemoteData("/Formulary/v1/Geographic/Zips")
    public static class Zips  implements RealmListObject<Zip> {

        /**
         * Null until assigned, as getList returns it unchanged.
         */
        public ArrayList<Zip> Zips;
        @Override
        public ArrayList<Zip> getList() {
            return Zips;
        }
    }

}
