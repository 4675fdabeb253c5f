/*
 * Checks behaviour callers rely on without a server. Covered are local date validity and
 * conversion, which password rules fail and in what order, the subject, body and attachments of
 * reply and forward drafts, attachment type and size limits, decoding of chat messages and which
 * fields make hashable entities equal. Entities are built from inline JSON with Gson or by their
 * constructors, and drafts read their prefixes and formats from the app's string resources.
 */
package com.taldavo.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.taldavo.sdk.R;
import com.taldavo.sdk.exception.AttachmentTooBigException;
import com.taldavo.sdk.exception.AttachmentTypeRejectedException;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;
import com.taldavo.sdk.internal.entity.enrollment.PasswordRulesImpl;
import com.taldavo.sdk.internal.entity.health.HealthSummaryPrescriptionRecordImpl;
import com.taldavo.sdk.internal.entity.securemessage.detail.MessageDetailImpl;
import com.taldavo.sdk.internal.entity.securemessage.detail.MessageDraftImpl;
import com.taldavo.sdk.internal.entity.visit.ChatItemImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;


/**
 * The rules callers use on entities directly: local dates, password rules, reply/forward drafts,
 * chat message decoding and equality of hashable entities.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityRulesTest {

    /**
     * Expected in the quoted body wherever the source body had the #msgHorizontalDivider marker,
     * and between the header and the quoted text.
     */
    private static final String DIVIDER = "-------------------------------";
    private final Gson gson = new Gson();

    @Test
    public void localDateValidatesConvertsAndIsBuiltFromTime() {
        // 2024 is a leap year, so February 29 is valid, while the same day in 2023 is listed below
        // as invalid.
        assertTrue(new SDKLocalDate(2024, 2, 29).isValid());
        assertTrue(new SDKLocalDate(2024, 4, 30).isValid());
        for (SDKLocalDate bad : new SDKLocalDate[]{new SDKLocalDate(2023, 2, 29), new SDKLocalDate(2024, 4, 31),
                new SDKLocalDate(2024, 13, 1), new SDKLocalDate(2024, 0, 10), new SDKLocalDate(2024, 1, 0),
                new SDKLocalDate(999, 1, 1), new SDKLocalDate(10000, 1, 1)}) {
            assertFalse(bad.toString(), bad.isValid());
        }

        final Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(new SDKLocalDate(2024, 3, 5).toDate());
        assertEquals(List.of(2024, Calendar.MARCH, 5),
                List.of(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH)));
        // 1709596800000 divided by 86400000 is exactly 19787 days, so toDate gives midnight UTC of
        // that day with no time part.
        assertEquals(1709596800000L, new SDKLocalDate(2024, 3, 5).toDate().getTime());

        assertEquals("1970-01-01", SDKLocalDate.fromEpochMillisUtc(0).toString());
        // At epoch 0 it is still the evening before in Los Angeles, so the zone's date is
        // 1969-12-31 while UTC gives 1970-01-01.
        assertEquals("1969-12-31", SDKLocalDate.fromEpochMillis(0, TimeZone.getTimeZone("America/Los_Angeles")).toString());
        assertEquals("2024-03-05", SDKLocalDate.fromCalendar(new GregorianCalendar(2024, Calendar.MARCH, 5)).toString());
        assertNull(SDKLocalDate.fromCalendar(null));
        final SDKLocalDate leap = new SDKLocalDate(2024, 2, 29);
        // Converting a leap day to millis and back yields an equal date, and the next assertion
        // shows the year takes part in equality.
        assertEquals(leap, SDKLocalDate.fromEpochMillisUtc(leap.toDate().getTime()));
        assertNotEquals(leap, new SDKLocalDate(2028, 2, 29));
    }

    @Test
    public void passwordRulesReportEachBrokenRule() {
        // Under these rules 8 characters pass and 13 are too long, so lengths run from 8 to 12;
        // digits, letters and a character from the comma-separated list '!,#' are all needed.
        final PasswordRulesImpl rules = new PasswordRulesImpl(12, 8, 1, true, true, "!,#", ".*",
                "invalid", "letters", "numbers", "special", "long", "short");
        assertEquals(List.of(), rules.validatePassword("abc123!x"));
        // When several rules fail, all are reported, with length first; here 4 characters are too
        // short and there is no digit.
        assertEquals(List.of("short", "numbers"), rules.validatePassword("abc!"));
        assertEquals(List.of("long"), rules.validatePassword("abcd1234!xyz9"));
        assertEquals(List.of("numbers"), rules.validatePassword("abcdefgh!"));
        assertEquals(List.of("letters"), rules.validatePassword("12345678#"));
        assertEquals(List.of("special"), rules.validatePassword("abcd1234"));
        // An empty password breaks every content rule at once, reported in the order short,
        // letters, numbers, special.
        assertEquals(List.of("short", "letters", "numbers", "special"), rules.validatePasswordContentErrors(""));
        // Both '!' and '#' count, and repeats count again: a!#! gives 3.
        assertEquals(3, rules.countSpecialChars("a!#!"));

        // With these arguments no digit and no special character are needed, yet letters still
        // are, as the next two checks show.
        final PasswordRulesImpl lettersOnly = new PasswordRulesImpl(12, 8, 0, true, false, "!", ".*",
                "invalid", "letters", "numbers", "special", "long", "short");
        assertEquals(List.of(), lettersOnly.validatePassword("abcdefgh"));
        assertEquals(List.of("letters"), lettersOnly.validatePassword("12345678"));
    }

    @Test
    public void replyAndForwardDraftsQuoteTheSourceMessage() {
        final Context context = RuntimeEnvironment.getApplication();
        final String replyPrefix = context.getString(R.string.awsdk_message_draft_reply_prefix);
        // With the last argument true the source attachments are kept; the forward below passes
        // false and gets null for them.
        final MessageDraftImpl reply = new MessageDraftImpl(context, message("Hello"), "Reply",
                List.of("application/pdf"), 1, true);
        assertEquals("RE: Hello", reply.getSubject());
        assertEquals("Ann Lee", reply.getRecipientName());
        assertEquals("a-1", reply.getSenderEncryptedId());
        assertEquals("General", reply.getTopicType().getName());
        // The message lists b.pdf before a.pdf, so the draft's attachments come back in a
        // different order from the source.
        assertEquals("a.pdf", reply.getSourceAttachments().get(0).getName());
        final String format = context.getString(R.string.awsdk_message_draft_format_body_reply);
        final String body = reply.getBody();
        // The body starts with the reply format's text before its {0} placeholder, then the
        // divider, then the quoted header.
        assertTrue(body, body.startsWith(format.substring(0, format.indexOf("{0}")) + DIVIDER + "\nFrom: Ann Lee\nSent: "));
        // Recipients are the self recipient followed by the non-member recipients, and the source
        // body's marker becomes the divider between first and old.
        assertTrue(body, body.endsWith("\nTo: Me Self, Bo Kim\nSubject: Hello\n\nfirst" + DIVIDER + "old"));

        final MessageDraftImpl forward = new MessageDraftImpl(context, message("Hello"), "Forward", List.of(), 1, false);
        assertEquals("FW: Hello", forward.getSubject());
        assertNull(forward.getSourceAttachments());
        // Replying to a reply keeps one prefix.
        assertEquals(replyPrefix + "Hello",
                new MessageDraftImpl(context, message(replyPrefix + "Hello"), "Reply", List.of(), 1, false).getSubject());
    }

    @Test
    public void draftRefusesAttachmentsOfWrongTypeOrSize() throws Exception {
        final MessageDraftImpl draft = new MessageDraftImpl(RuntimeEnvironment.getApplication(), null, "New",
                List.of("application/pdf"), 1, false);
        // The type check ignores case, since APPLICATION/PDF matches the allowed application/pdf;
        // with a limit argument of 1, 1024 bytes are accepted.
        draft.setAttachment(attachment("APPLICATION/PDF", 1024));
        assertTrue(draft.hasAttachment());
        assertEquals(1024, draft.getAttachmentBytes().length);

        // One byte over 1024 is rejected as too big.
        assertThrows(AttachmentTooBigException.class, () -> draft.setAttachment(attachment("application/pdf", 1025)));
        assertThrows(AttachmentTypeRejectedException.class, () -> draft.setAttachment(attachment("image/gif", 10)));
        // The rejected attachments leave the earlier accepted one in place, type and bytes
        // unchanged.
        assertEquals("APPLICATION/PDF", draft.getAttachmentType());
        assertEquals(1024, draft.getAttachmentBytes().length);

        // Passing null removes the attachment.
        draft.setAttachment(null);
        assertFalse(draft.hasAttachment());
    }

    @Test
    public void chatItemDecodesItsUrlSafeBase64HtmlMessage() {
        final String html = "<b>Hi</b> &amp; bye???";
        final String encoded = Base64.getUrlEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
        // Guards that the sample really uses the URL-safe alphabet, so a decoder for the standard
        // alphabet would fail this test.
        assertTrue("needs a URL-safe character", encoded.contains("-") || encoded.contains("_"));
        // Decoding strips the HTML tags and turns the entity back into its character.
        assertEquals("Hi & bye???", chat("'" + encoded + "'").getDecodedMessage());
        // Text that is not Base64, and a missing message, both decode to an empty string rather
        // than throwing.
        assertEquals("", chat("'not*base64'").getDecodedMessage());
        assertEquals("", chat("null").getDecodedMessage());
    }

    @Test
    public void hashableEntitiesAreEqualByTheirHashableValues() {
        final String address = "{'address1':'1 Main St','city':'Boston','zipCode':'02110','state':{'code':'MA','name':'%s'}%s}";
        // The state name is substituted first and an optional country second, giving variants that
        // differ in one field each.
        final AddressImpl a = gson.fromJson(String.format(address, "Massachusetts", ""), AddressImpl.class);
        final AddressImpl sameButStateName = gson.fromJson(String.format(address, "Mass.", ""), AddressImpl.class);
        // Addresses differing only in the state name are equal with equal hash codes, so the name
        // is not among the compared values.
        assertEquals(a, sameButStateName);
        assertEquals(a.hashCode(), sameButStateName.hashCode());
        // Adding a country makes the address unequal, and so does changing the city below.
        assertNotEquals(a, gson.fromJson(String.format(address, "Massachusetts", ",'country':{'code':'CA'}"), AddressImpl.class));
        final AddressImpl otherCity = gson.fromJson(String.format(address, "Massachusetts", ""), AddressImpl.class);
        otherCity.setCity("Salem");
        assertNotEquals(a, otherCity);

        final String error = "{'olcError':'badPassword','message':'m','httpResponseCode':%d,"
                + "'responseSuggestion':{'title':'T','value':'%s'}}";
        // Errors equal in every parsed field are equal and hash alike; changing the HTTP code or
        // the suggestion value breaks equality.
        final SDKErrorImpl e1 = gson.fromJson(String.format(error, 401, "RETRY"), SDKErrorImpl.class);
        final SDKErrorImpl e2 = gson.fromJson(String.format(error, 401, "RETRY"), SDKErrorImpl.class);
        assertEquals(e1, e2);
        assertEquals(e1.hashCode(), e2.hashCode());
        assertNotEquals(e1, gson.fromJson(String.format(error, 403, "RETRY"), SDKErrorImpl.class));
        assertNotEquals(e1, gson.fromJson(String.format(error, 401, "CALL"), SDKErrorImpl.class));
        // An error and an address are never equal, even though both are hashable entities.
        assertNotEquals(e1, a);

        final String prescription = "{'dosage':'1 tablet','frequency':'daily','term':{'id':{'encryptedId':'%s'}}}";
        // Prescriptions that differ only in the term's id are unequal, so the nested id takes part
        // in equality.
        assertNotEquals(gson.fromJson(String.format(prescription, "med-2"), HealthSummaryPrescriptionRecordImpl.class),
                gson.fromJson(String.format(prescription, "med-3"), HealthSummaryPrescriptionRecordImpl.class));
    }

    private MessageDetailImpl message(String subject) {
        // The subject goes through gson.toJson so that any subject becomes a quoted and escaped
        // JSON string before it is spliced in.
        return gson.fromJson("{'id':{'encryptedId':'m-1'},'date':'1700000000000','subject':" + gson.toJson(subject)
                + ",'body':'first#msgHorizontalDividerold','topicType':{'name':'General'},"
                + "'sender':{'id':{'encryptedId':'a-1'},'firstName':'Ann','lastName':'Lee','fullName':'Ann Lee'},"
                + "'selfRecipient':{'id':{'encryptedId':'a-2'},'firstName':'Me','lastName':'Self','fullName':'Me Self'},"
                + "'nonMemberRecipients':[{'id':{'encryptedId':'a-3'},'firstName':'Bo','lastName':'Kim','fullName':'Bo Kim'}],"
                + "'attachments':[{'id':{'encryptedId':'f-1'},'name':'b.pdf'},{'id':{'encryptedId':'f-2'},'name':'a.pdf'}]}",
                MessageDetailImpl.class);
    }

    private ChatItemImpl chat(String message) {
        // The argument is spliced in raw, so callers pass a quoted string or the bare literal
        // null.
        return gson.fromJson("{'message':" + message + ",'fullName':'Ann Lee'}", ChatItemImpl.class);
    }

    private static FileAttachmentImpl attachment(String type, int size) {
        final FileAttachmentImpl attachment = new FileAttachmentImpl();
        attachment.setType(type);
        attachment.setName("file");
        // The stream holds size zero bytes, which is what the draft's size limit is measured
        // against.
        attachment.setInputStream(new ByteArrayInputStream(new byte[size]));
        return attachment;
    }
}
