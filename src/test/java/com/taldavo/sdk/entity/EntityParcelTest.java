/*
 * Turns each sample JSON in the table into its entity with Gson, writes it through a Parcel to
 * bytes and reads it back, then checks the copy. The checks are that the copy is of the same
 * class, that Gson turns it back into JSON holding every sample key with an equal value, that
 * hashable entities are equal to the original, and that each link in the sample resolves to the
 * same URL. assertContains walks the expected JSON recursively and lets the copy carry extra keys.
 */
package com.taldavo.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.consumer.search.DocumentRecordSearchRequestImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.taldavo.sdk.internal.entity.securemessage.detail.MessageDetailImpl;
import com.taldavo.sdk.internal.entity.visit.ChatItemImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Entities built from server JSON survive a Parcel round trip (what saving and restoring the SDK's
 * state rests on): every key of the JSON comes back with its value, links and ids included.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityParcelTest {

    /**
     * Single quotes are accepted by Gson's parser, which is lenient; the same address is nested
     * again inside the consumer sample.
     */
    static final String ADDRESS = "{'address1':'1 Main St','address2':'Apt 2','city':'Boston','zipCode':'02110',"
            + "'state':{'code':'MA','name':'Massachusetts','legalResidence':true},"
            + "'country':{'code':'US','name':'United States'}}";
    /**
     * A bare fragment of keys, not a whole object, so it is spliced into the consumer, member,
     * provider and sender objects between other keys.
     */
    static final String ACCOUNT = "'firstName':'Ann','lastName':'Lee','fullName':'Ann Lee'";

    /**
     * Map.of gives no fixed iteration order, so a failure names the entity via its simple name
     * rather than by position.
     */
    private static final Map<Class<? extends AbsParcelableEntity>, String> ENTITIES = Map.of(
            AddressImpl.class, ADDRESS,
            SDKErrorImpl.class, "{'olcError':'invalidApiKey','message':'Unknown key','csrPhoneNumber':'555-0100',"
                    + "'httpResponseCode':401,'responseSuggestion':{'title':'T','suggestion':'S',"
                    + "'description':'D','value':'RETRY'}}",
            ConsumerImpl.class, "{'id':{'encryptedId':'c-1'},'href':'http://127.0.0.1:1/c/c-1',"
                    + "'links':{'dependents':{'url':'http://127.0.0.1:1/c/c-1/dependents'}}," + ACCOUNT
                    + ",'email':'ann@example.com','dob':'1980-01-02','address':" + ADDRESS + ",'age':'44',"
                    + "'dependentCount':2,'enrolled':true,'preferredLocale':'en_US','proxies':[{'id':{'encryptedId':'c-2'}}]}",
            VisitImpl.class, "{'id':{'encryptedId':'v-1'},'links':{'end':{'url':'http://127.0.0.1:1/v/v-1/end'}},"
                    + "'member':{'id':{'encryptedId':'c-1'}," + ACCOUNT + "},'modality':{'name':'VIDEO',"
                    + "'localizedDisplayName':'Video'},'timeRemaining':300,'patientsAheadOfYou':2,"
                    + "'invitedGuestEmails':['g@example.com'],'assignedProvider':{'id':{'encryptedId':'p-1'}}}",
            ProviderImpl.class, "{'id':{'encryptedId':'p-1'},'links':{'image':{'url':'http://127.0.0.1:1/p/p-1/img'}},"
                    + ACCOUNT + ",'isPCP':true,'yearsExperience':12,'boardCertificates':['ABIM'],"
                    + "'statesLicensedIn':['MA','NY'],'waitingRoomCount':3,'hasImage':true}",
            DocumentRecordSearchRequestImpl.class, "{'startDate':'2024-01-02','pageSize':20,'startIndex':40,'sortAsc':true}",
            MessageDetailImpl.class, "{'id':{'encryptedId':'m-1'},'date':'1700000000000','subject':'Hello','body':'Hi',"
                    + "'sender':{'id':{'encryptedId':'a-1'}," + ACCOUNT + "},'attachments':[{'id':{'encryptedId':'f-1'},"
                    + "'name':'a.pdf','type':'application/pdf','size':12}]}",
            ChatItemImpl.class, "{'message':'SGk=','fullName':'Ann Lee','timeStamp':1700000000000,'ordinal':3,"
                    + "'isSelf':true,'messageType':'text'}",
            SDKLocalDate.class, "{'year':2024,'month':2,'day':29}",
            FileAttachmentImpl.class, "{'type':'application/pdf','name':'a.pdf','comment':'Left knee',"
                    + "'visit':{'id':{'encryptedId':'v-1'}}}");

    @Test
    public void entitiesFromJsonComeBackWholeThroughAParcel() {
        final Gson gson = new Gson();
        // Each pass is independent: a fresh entity, two Parcels and its own assertions, so one
        // entity's data cannot leak into the next.
        for (Map.Entry<Class<? extends AbsParcelableEntity>, String> entry : ENTITIES.entrySet()) {
            final Class<? extends AbsParcelableEntity> type = entry.getKey();
            final JsonObject json = JsonParser.parseString(entry.getValue()).getAsJsonObject();
            final AbsParcelableEntity entity = gson.fromJson(json, type);

            // The way a Bundle saves one: by class name and its CREATOR, through marshalled bytes.
            final Parcel out = Parcel.obtain();
            // Writes the class name ahead of the fields, so readParcelable below has to find the
            // class and its CREATOR by that name.
            out.writeParcelable(entity, 0);
            final byte[] bytes = out.marshall();
            out.recycle();
            final Parcel in = Parcel.obtain();
            in.unmarshall(bytes, 0, bytes.length);
            // Unmarshall leaves the position at the end of the data; without rewinding to 0 the
            // read would find nothing.
            in.setDataPosition(0);
            // The type's class loader is the one able to resolve the written class name; a wrong
            // loader would fail to find the CREATOR.
            final Object copy = in.readParcelable(type.getClassLoader());
            in.recycle();

            final String name = type.getSimpleName();
            assertNotNull(name, copy);
            // The exact class is required, so a CREATOR returning a parent or sibling type fails
            // here even if the fields match.
            assertSame(name, type, copy.getClass());
            // Gson serialises the copy by its field names, so this only passes while fields keep
            // the names the server JSON uses.
            assertContains(name, json, gson.toJsonTree(copy));
            if (entity instanceof AbsHashableEntity) {
                // Hashable entities additionally have to compare equal, which checks that the
                // fields their equals uses survive the parcel.
                assertEquals(name, entity, copy);
            }
            if (json.has("links")) {
                for (String rel : json.getAsJsonObject("links").keySet()) {
                    // Each rel under links, such as dependents for the consumer, must resolve
                    // through getLink to the URL given in the sample.
                    assertEquals(name + " " + rel, json.getAsJsonObject("links").getAsJsonObject(rel).get("url").getAsString(),
                            ((AbsSDKEntity) copy).getLink(rel).getUrl());
                }
            }
        }
    }

    /** Every key of expected is in actual with an equal value (actual may hold more keys). */
    private static void assertContains(String path, JsonElement expected, JsonElement actual) {
        // A key missing from actual arrives here as null from JsonObject.get, and fails with its
        // dotted path, for example ConsumerImpl.address.state.code.
        assertNotNull(path + " missing", actual);
        if (expected.isJsonObject()) {
            assertTrue(path + " not an object: " + actual, actual.isJsonObject());
            for (Map.Entry<String, JsonElement> e : expected.getAsJsonObject().entrySet()) {
                assertContains(path + "." + e.getKey(), e.getValue(), actual.getAsJsonObject().get(e.getKey()));
            }
        } else if (expected.isJsonArray()) {
            final JsonArray want = expected.getAsJsonArray();
            // Arrays must match in length and order, unlike objects, where only the expected keys
            // are checked.
            assertEquals(path + " size", want.size(), actual.getAsJsonArray().size());
            for (int i = 0; i < want.size(); i++) {
                assertContains(path + "[" + i + "]", want.get(i), actual.getAsJsonArray().get(i));
            }
        } else {
            // Leaves are compared as Gson JsonPrimitives, so a string '44' and a number 44 would
            // not be equal.
            assertEquals(path, expected, actual);
        }
    }
}
