/*
 * Exercises the consumer manager's record features for a signed-in member: health documents
 * (upload, filtered listing, sorted, paged and dated search, download and removal), upload
 * validation, visit reports, three kinds of follow-ups, and past providers. Each manager call
 * fills a Result passed to it. The inherited ok gives that Result's response, and await is used
 * where an error is expected. The expected names come from the member's starting data, such as the
 * one provider-uploaded "blood-panel.pdf". Steps inside a test depend on earlier ones, because
 * uploads, dismissals and removals change what later calls return.
 */
package com.taldavo.sdk.internal.appointment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.taldavo.sdk.entity.DocumentRecordFilter;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.DocumentRecord;
import com.taldavo.sdk.entity.consumer.OnlineVisitFollowUp;
import com.taldavo.sdk.entity.consumer.search.DocumentRecordSearchRequest;
import com.taldavo.sdk.entity.practice.PracticeFollowUpItem;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.PostVisitFollowUpItem;
import com.taldavo.sdk.entity.visit.VisitReport;
import com.taldavo.sdk.entity.visit.VisitReportDetail;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.consumer.DocumentRecordImpl;
import com.taldavo.sdk.internal.entity.consumer.OnlineVisitFollowUpImpl;
import com.taldavo.sdk.internal.entity.consumer.PastProvidersSearchRequestImpl.PastProvidersSearchRequestBuilder;
import com.taldavo.sdk.internal.entity.consumer.search.BasePageResultImpl;
import com.taldavo.sdk.internal.entity.visit.VisitReportDetailImpl;
import com.taldavo.sdk.internal.entity.visit.VisitReportImpl;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A member's health documents, visit reports, follow-ups and past providers through the
 * consumer manager.
 */
public class ConsumerRecordsTest extends ConsumerTestCase {

    /** Bytes that are not valid UTF-8, as in any binary file. */
    private static final byte[] SCAN = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, 0, (byte) 0xff, (byte) 0xc3, '-', '-'};

    /**
     * The member that every manager call in a test acts for. It is replaced before each test, so
     * no test sees another test's sign-in.
     */
    private Consumer consumer;

    @Before
    public void signIn() {
        // JUnit 4 runs a superclass's @Before methods before the subclass's, so
        // ConsumerTestCase.start has already set sdk and manager when this runs.
        consumer = signInFirstMember();
    }

    /** The items of a search result, by a name each gives. */
    private static List<String> items(Result<Object, SDKError> result) {
        // Names of the items in a paged search response, in the order the server gave them; for
        // the lists compared below, a difference in order fails the comparison as surely as a
        // missing item.
        final List<String> names = new ArrayList<>();
        for (Object item : ((BasePageResultImpl<?, ?>) ok(result)).getSearchItems()) {
            // Each item type is reduced to one readable field: documents give their name, visit
            // reports their provider name, practice follow-ups their notes, and post-visit
            // follow-ups their description. Anything else is cast to an online follow-up, so an
            // unexpected type fails with a ClassCastException rather than being skipped.
            names.add(item instanceof DocumentRecord ? ((DocumentRecord) item).getName()
                    : item instanceof VisitReport ? ((VisitReportImpl) item).getProviderName()
                    : item instanceof PracticeFollowUpItem ? ((PracticeFollowUpItem) item).getNotes()
                    : item instanceof PostVisitFollowUpItem ? ((PostVisitFollowUpItem) item).getDescription()
                    : ((OnlineVisitFollowUpImpl) item).getDescription());
        }
        return names;
    }

    /**
     * Checks the downloaded file's name and MIME type before returning its content.
     */
    private static byte[] bytes(Result<Object, SDKError> result, String name, String type) throws IOException {
        final FileAttachmentImpl file = (FileAttachmentImpl) ok(result);
        assertEquals(name, file.getName());
        assertEquals(type, file.getType());
        // Reads the stream to its end, so each downloaded attachment can be read this way only
        // once.
        return file.getInputStream().readAllBytes();
    }

    /**
     * Parses to midnight at the start of the day in the JVM's default time zone; Locale.US keeps
     * the parsing independent of the machine's locale.
     */
    private static Date day(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
    }

    /**
     * Builds a fresh upload attachment from the SDK for each call, because the
     * ByteArrayInputStream it gets can be consumed only once.
     */
    private FileAttachmentImpl upload(String name, String type, byte[] content) {
        final FileAttachmentImpl attachment = (FileAttachmentImpl) sdk.getNewUploadAttachment();
        // A null name or null content leaves that field unset, which is how the validation cases
        // produce FIELD_REQUIRED for the name or the input stream.
        if (name != null) {
            attachment.setName(name);
        }
        attachment.setType(type);
        if (content != null) {
            attachment.setInputStream(new ByteArrayInputStream(content));
        }
        return attachment;
    }

    /**
     * Names of the member's documents in list order; a null filter is passed through unchanged,
     * and the first test expects it to give the same list as ALL.
     */
    private List<String> documents(DocumentRecordFilter filter) {
        final Result<List<DocumentRecord>, SDKError> result = new Result<>();
        manager.getHealthDocumentRecords(consumer, filter, result);
        final List<String> names = new ArrayList<>();
        ok(result).forEach(d -> names.add(d.getName()));
        return names;
    }

    @Test
    public void healthDocumentsAreUploadedListedSearchedDownloadedAndRemoved() throws Exception {
        // SCAN holds bytes that are not valid UTF-8, so any text conversion along the way would
        // break the byte comparison after the download.
        final FileAttachmentImpl attachment = upload("scan.png", "image/png", SCAN);
        attachment.setComment("Left knee");
        final Result<DocumentRecord, SDKError> added = new Result<>();
        manager.addHealthDocument(consumer, attachment, added);
        final DocumentRecord document = ok(added);
        assertEquals("scan.png", document.getName());
        // The attachment's comment comes back as the record's description.
        assertEquals("Left knee", ((DocumentRecordImpl) document).getDescription());

        // With no filter, both the member's starting document and the new upload are listed, with
        // the older one first.
        assertEquals(List.of("blood-panel.pdf", "scan.png"), documents(null));
        assertEquals(List.of("scan.png"), documents(DocumentRecordFilter.CONSUMER_UPLOADED));
        assertEquals(List.of("blood-panel.pdf"), documents(DocumentRecordFilter.PROVIDER_UPLOADED));

        final Result<Object, SDKError> ascending = new Result<>();
        // Sort order "asc" is kept as written by the built request.
        final DocumentRecordSearchRequest oldestFirst = manager.newDocumentRecordSearchRequest().setSortOrder("asc").build();
        assertEquals("asc", oldestFirst.getSortOrder());
        manager.searchDocumentRecords(consumer, oldestFirst, ascending);
        assertEquals(List.of("blood-panel.pdf", "scan.png"), items(ascending));
        final Result<Object, SDKError> newestOnly = new Result<>();
        // A page size of 1 with the default order returns only the new scan, while "asc" put
        // blood-panel.pdf first, so the default order is newest first.
        manager.searchDocumentRecords(consumer, manager.newDocumentRecordSearchRequest().setPageSize(1).build(), newestOnly);
        assertEquals(List.of("scan.png"), items(newestOnly));
        final Result<Object, SDKError> in2024 = new Result<>();
        // The range covers all of 2024 and finds only blood-panel.pdf, so the scan just added
        // falls outside it.
        manager.searchDocumentRecords(consumer, manager.newDocumentRecordSearchRequest()
                .setStartDate(day("2024-01-01")).setEndDate(day("2024-12-31")).build(), in2024);
        assertEquals(List.of("blood-panel.pdf"), items(in2024));

        final Result<Object, SDKError> file = new Result<>();
        manager.getHealthDocumentRecordAttachment(consumer, document, file);
        // Byte-for-byte equality shows that the non-UTF-8 content survives upload and download
        // unchanged.
        assertArrayEquals(SCAN, bytes(file, "scan.png", "image/png"));

        final Result<Void, SDKError> removed = new Result<>();
        manager.removeHealthDocumentRecord(consumer, document, removed);
        ok(removed);
        // After the removal only the starting document remains, and the ALL filter lists the same
        // documents that the null filter did earlier.
        assertEquals(List.of("blood-panel.pdf"), documents(DocumentRecordFilter.ALL));
        final Result<Object, SDKError> gone = new Result<>();
        // Downloading the removed record is expected to fail with HTTP 404, so await is used here
        // rather than ok.
        manager.getHealthDocumentRecordAttachment(consumer, document, gone);
        assertEquals(404, await(gone).error.getHttpResponseCode());
    }

    @Test
    public void badUploadsAreReportedWithoutARequest() throws Exception {
        // The configured limit is given in kilobytes; multiplying by 1024 gives bytes. With a
        // limit of 10 KB this is 10240 bytes, and the oversized cases below send 11264 bytes.
        final int limit = sdk.getConfiguration().getSecureMessageAttachmentMaxSizeKB() * 1024;
        // Each row holds an attachment, the validation key it should produce, and the expected
        // reason.
        final Object[][] cases = {
                {upload("archive.zip", "application/zip", SCAN), "uploadAttachment", "FIELD_ATTACHMENT_TYPE_REJECTED"},
                {upload("big.png", "image/png", new byte[limit + 1024]), "uploadAttachment", "FIELD_ATTACHMENT_TOO_BIG"},
                // too big wins over the wrong type: both share one key
                {upload("big.zip", "application/zip", new byte[limit + 1024]), "uploadAttachment", "FIELD_ATTACHMENT_TOO_BIG"},
                {upload(null, "image/png", SCAN), "uploadAttachment.name", "FIELD_REQUIRED"},
                {upload("empty.png", "image/png", null), "uploadAttachment.inputStream", "FIELD_REQUIRED"},
        };
        for (Object[] c : cases) {
            final Result<DocumentRecord, SDKError> added = new Result<>();
            manager.addHealthDocument(consumer, (FileAttachmentImpl) c[0], added);
            // Comparing with a one-entry Map.of means each bad upload gives exactly one validation
            // error and no other key.
            assertEquals(Map.of((String) c[1], (String) c[2]), added.validationErrors);
        }
        // None of the refused uploads was stored: only the starting document is listed.
        assertEquals(List.of("blood-panel.pdf"), documents(null));

        // Sizes count in whole kilobytes: the last byte under the next kilobyte still fits.
        final Result<DocumentRecord, SDKError> fits = new Result<>();
        // Example with a 10 KB limit: 10240 + 1023 = 11263 bytes still counts as 10 whole
        // kilobytes and is accepted, while 11264 bytes counts as 11 and is refused.
        manager.addHealthDocument(consumer, upload("edge.png", "image/png", new byte[limit + 1023]), fits);
        assertEquals("edge.png", ok(fits).getName());
    }

    @Test
    public void visitReportsAreListedSearchedAndFetched() throws Exception {
        final Result<List<VisitReport>, SDKError> completed = new Result<>();
        manager.getVisitReports(consumer, null, null, true, completed);
        final List<VisitReport> reports = ok(completed);
        // Dr. Kim's report comes before Dr. Lee's; the later steps rely on index 1 being Dr. Lee.
        assertEquals(List.of("Dr. Kim", "Dr. Lee"), List.of(((VisitReportImpl) reports.get(0)).getProviderName(), ((VisitReportImpl) reports.get(1)).getProviderName()));
        assertEquals(2, reports.size());
        final Result<List<VisitReport>, SDKError> fromFebruary = new Result<>();
        // A start date of 2024-02-01 with the flags set the other way round returns one Completed
        // and one Expired report, in that order.
        manager.getVisitReports(consumer, new SDKLocalDate(2024, 2, 1), true, false, fromFebruary);
        assertEquals(List.of("Completed", "Expired"),
                List.of(((VisitReportImpl) ok(fromFebruary).get(0)).getDisposition(),
                        ((VisitReportImpl) fromFebruary.response.get(1)).getDisposition()));

        final Result<Object, SDKError> january = new Result<>();
        // Disposition and date range are combined: only Dr. Lee's completed report falls in
        // January 2024.
        manager.searchVisitReports(consumer, manager.newVisitReportSearchRequest().setDispositions(Set.of("Completed"))
                .setStartDate(day("2024-01-01")).setEndDate(day("2024-01-31")).build(), january);
        assertEquals(List.of("Dr. Lee"), items(january));
        final Result<Object, SDKError> scheduled = new Result<>();
        // Only Dr. Kim's report is scheduled.
        manager.searchVisitReports(consumer, manager.newVisitReportSearchRequest().setIsScheduledOnly(true).build(), scheduled);
        assertEquals(List.of("Dr. Kim"), items(scheduled));

        final VisitReport lee = reports.get(1);
        final Result<VisitReportDetail, SDKError> detail = new Result<>();
        manager.getVisitReportDetail(consumer, lee, detail);
        assertEquals("Visit with Dr. Lee", ((VisitReportDetailImpl) ok(detail)).getTitle());
        final Result<VisitReportDetail, SDKError> byId = new Result<>();
        // The detail can also be fetched by report id; "vr-2" is Dr. Kim's report.
        manager.getVisitReportDetail(consumer, "vr-2", byId);
        assertEquals("Visit with Dr. Kim", ((VisitReportDetailImpl) ok(byId)).getTitle());

        final Result<Object, SDKError> pdf = new Result<>();
        manager.getVisitReportAttachment(consumer, lee, pdf);
        // With a report object, the file name carries the visit date; fetched by id alone, it is
        // just "visit_report". Dr. Lee's PDF mentions "vr-1".
        assertTrue(new String(bytes(pdf, "visit_report_2024-01-15", "application/pdf")).contains("vr-1"));
        final Result<Object, SDKError> pdfById = new Result<>();
        manager.getVisitReportAttachment(consumer, "vr-2", pdfById);
        assertTrue(new String(bytes(pdfById, "visit_report", "application/pdf")).contains("vr-2"));
        final Result<Object, SDKError> unknown = new Result<>();
        manager.getVisitReportAttachment(consumer, "vr-9", unknown);
        // An unknown report id gives HTTP 404 rather than an empty file.
        assertEquals(404, await(unknown).error.getHttpResponseCode());
    }

    @Test
    public void followUpsAreSearchedDismissedAndDownloaded() throws Exception {
        final Result<Object, SDKError> online = new Result<>();
        // This search takes no request object and returns both open online follow-ups.
        manager.searchOnlineVisitFollowUps(consumer, online);
        assertEquals(List.of("Check blood pressure again", "Repeat lab work"), items(online));
        final Result<Void, SDKError> dismissed = new Result<>();
        // The first item, "Check blood pressure again", is dismissed; the next search shows it is
        // gone.
        manager.dismissOnlineVisitFollowUps((OnlineVisitFollowUp) ((BasePageResultImpl<?, ?>) online.response)
                .getSearchItems().get(0), dismissed);
        ok(dismissed);
        final Result<Object, SDKError> onlineAfter = new Result<>();
        manager.searchOnlineVisitFollowUps(consumer, onlineAfter);
        assertEquals(List.of("Repeat lab work"), items(onlineAfter));

        final Result<Object, SDKError> open = new Result<>();
        // Only unresolved practice follow-ups are requested.
        manager.searchPracticeFollowUps(consumer, manager.newPracticeFollowUpSearchRequest().setResolved(false).build(), open);
        assertEquals(List.of("Book a check-up", "Bring your records"), items(open));
        final Result<Void, SDKError> resolved = new Result<>();
        // Resolving the first open item, "Book a check-up", leaves "Bring your records" as the
        // only open one.
        manager.dismissPracticeFollowUps((PracticeFollowUpItem) ((BasePageResultImpl<?, ?>) open.response)
                .getSearchItems().get(0), resolved);
        ok(resolved);
        final Result<Object, SDKError> openAfter = new Result<>();
        manager.searchPracticeFollowUps(consumer, manager.newPracticeFollowUpSearchRequest().setResolved(false).build(), openAfter);
        assertEquals(List.of("Bring your records"), items(openAfter));
        final Result<Object, SDKError> closed = new Result<>();
        // A start index of 1 skips the first resolved item, so the expected list holds only what
        // follows it.
        manager.searchPracticeFollowUps(consumer, manager.newPracticeFollowUpSearchRequest().setResolved(true)
                .setStartIndex(1).build(), closed);
        assertEquals(List.of("Flu shot"), items(closed));

        final Result<Object, SDKError> labs = new Result<>();
        // Type "LAB" narrows the post-visit follow-ups to the lab results item, whose attachment
        // is downloaded below.
        manager.searchPostVisitFollowUps(consumer, manager.newPostVisitFollowUpSearchRequest().setType("LAB").build(), labs);
        assertEquals(List.of("Lab Results"), items(labs));
        final Result<Object, SDKError> done = new Result<>();
        manager.searchPostVisitFollowUps(consumer, manager.newPostVisitFollowUpSearchRequest().setResolved(true).build(), done);
        assertEquals(List.of("Cardiology referral"), items(done));
        final Result<Object, SDKError> file = new Result<>();
        manager.getPostVisitFollowUpAttachment((PostVisitFollowUpItem) ((BasePageResultImpl<?, ?>) labs.response)
                .getSearchItems().get(0), file);
        // The attachment is named "lab_results", has type application/pdf, and its content
        // mentions the lab results.
        assertTrue(new String(bytes(file, "lab_results", "application/pdf")).contains("lab results"));
    }

    @Test
    public void pastProvidersAreListedUpToALimit() {
        // A negative maximum is refused by throwing IllegalArgumentException synchronously from
        // building or searching, not through the Result.
        assertThrows(IllegalArgumentException.class, () -> manager.searchPastProviders(consumer,
                manager.newPastProvidersRequest().setMaxResults(-1).build(), new Result<>()));

        final Result<List<Provider>, SDKError> all = new Result<>();
        // Without a request, all three past providers are returned.
        manager.searchPastProviders(consumer, all);
        assertEquals(3, ok(all).size());
        final Result<List<Provider>, SDKError> two = new Result<>();
        // A maximum of 2 keeps the first two providers, starting with Ann.
        manager.searchPastProviders(consumer, manager.newPastProvidersRequest().setMaxResults(2).build(), two);
        assertEquals("Ann", ok(two).get(0).getFirstName());
        assertEquals(2, two.response.size());
        final Result<List<Provider>, SDKError> none = new Result<>();
        // A limit of 0 is accepted, unlike -1, and returns an empty list rather than an error.
        manager.getPastProviders(consumer, 0, none);
        assertEquals(0, ok(none).size());
        // A type that initialization hands out finds the past providers of that practice type.
        final Result<List<Provider>, SDKError> scheduled = new Result<>();
        // setType is reached through the implementation builder; the type passed is the first
        // practice search type the SDK holds.
        manager.searchPastProviders(consumer, ((PastProvidersSearchRequestBuilder) manager.newPastProvidersRequest())
                .setType(sdk.getPracticeSearchTypes().get(0)).build(), scheduled);
        assertEquals(List.of("Jo", "Lou"), List.of(ok(scheduled).get(0).getFirstName(), scheduled.response.get(1).getFirstName()));
        assertEquals(2, scheduled.response.size());
    }
}
