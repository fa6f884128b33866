/*
 * Upgrades the Realm schema from the stored version, then starts RefreshCacheService. migrate
 * keeps a running version counter. Each block tests the counter, edits the schema through the
 * dynamic API and advances the counter, so one call can apply several steps in order. The blocks
 * for versions 3 to 5 check whether a class or field exists before creating it, so they also
 * accept schemas that already have part of that shape.
 */
package braletro.mmit.com.formulary.Utils;

import android.content.Context;
import android.content.Intent;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

import braletro.mmit.com.formulary.Services.RefreshCacheService;

public class RealmMigation implements RealmMigration {

    Context mContext;

    public RealmMigation(Context context) {
        this.mContext = context;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Classes are reached by name because a migration works on the dynamic schema, not on the
        // model classes.
        RealmSchema schema = realm.getSchema();

        // Each step advances the version so later steps run in sequence
        long version = oldVersion;

        // PlanCoverage, Product and Plan must already exist here. For a missing class, schema.get
        // returns null and has no field to add to.
        if (version == 1) {

            schema.get("PlanCoverage").addField("NoteId", int.class);

            schema.get("Product")
                    .addField("recentDate", Date.class);

            schema.get("Plan")
                    .addField("FormularyId", int.class);

            schema.create("PayerApprovedChannelControllers")
                    .addField("channelId", int.class)
                    .addField("controllerId", int.class);

            version++;
        }

        // Version 2 needs no schema change; it only advances the counter so the next block runs.
        if(version == 2){

            version++;
        }

        // Example: oldVersion 1 runs the first block (to 2), the empty step (to 3), this block (to
        // 5), the version 5 block (to 6) and then the version 6 block.
        if(version == 3 || version == 4){

            // PlanObject links to Plan, so Plan must exist. If PlanFavorites already exists, only
            // a missing ChannelId is added.
            if(schema.get("PlanFavorites") == null) {
                schema.create("PlanFavorites")
                        .addField("PlanId", int.class)
                        .addRealmObjectField("PlanObject", schema.get("Plan"))
                        .addField("StateId", String.class)
                        .addField("StateName", String.class)
                        .addField("LocationType", String.class)
                        .addField("ChannelId", int.class);
            } else {
                if(!schema.get("PlanFavorites").hasField("ChannelId")){
                    schema.get("PlanFavorites")
                            .addField("ChannelId", int.class);
                }
            }

            if(schema.get("FormularyNoteType") == null) {
                schema.create("FormularyNoteType")
                        .addField("FormularyId", int.class)
                        .addField("FormularyName", String.class)
                        .addField("NoteSourceId", int.class);
            }

            if(schema.get("StructuredNote") == null) {
                schema.create("StructuredNote")
                        .addField("IndicationId", int.class)
                        .addField("Note", String.class)
                        .addField("IndicationName", String.class);
            }

            if(schema.get("Indication") == null) {
               schema.create("Indication")
                       .addField("IndicationId", int.class)
                       .addField("Name", String.class);
            }

            // The block serves both versions 3 and 4, so it leads on to version 5 from either.
            version = 5;
        }

        if(version == 5) {
            if(schema.get("FormularyNotesPubliclyAvailable") == null) {
                schema.create("FormularyNotesPubliclyAvailable")
                        .addField("FormularyId", int.class, FieldAttribute.REQUIRED)
                        .addField("PriorAuthorization", boolean.class, FieldAttribute.REQUIRED)
                        .addField("StepTherapy", boolean.class, FieldAttribute.REQUIRED)
                        .addField("QuantityLimit", boolean.class, FieldAttribute.REQUIRED)
                        .addField("OtherNotes", boolean.class, FieldAttribute.REQUIRED);
            }
            version++;
        }

        // This adds the isFavourits field that RealmUtils.getRealmObjectsStatesFavs filters on.
        if(version == 6) {
            schema.get("CBSA").addField("isFavourits", boolean.class);
            schema.get("State").addField("isFavourits", boolean.class);
        }

        // startservice of RefreshCache
        Intent intentRefreshCache = new Intent(mContext, RefreshCacheService.class);
        // This runs at the end of every migration, whatever the value of oldVersion.
        mContext.startService(intentRefreshCache);
    }
}
