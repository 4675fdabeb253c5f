/*
 * Tests a member's health data through the consumer manager: allergies, conditions, medications,
 * the health summary, vitals with their validation rules, trackers and device exam data. The first
 * seeded member is signed in before each test and shared by its steps. Calls are passed as lambdas
 * taking a Result into the base class's run and sent helpers. Several tests change data and read
 * it back, so their steps must stay in order.
 */
package com.taldavo.sdk.internal.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.DeviceIntegrationRequest;
import com.taldavo.sdk.entity.consumer.HealthSummary;
import com.taldavo.sdk.internal.entity.consumer.HealthSummaryImpl;
import com.taldavo.sdk.entity.consumer.tracker.TrackerComponentTemplate;
import com.taldavo.sdk.entity.consumer.tracker.TrackerTemplate;
import com.taldavo.sdk.entity.health.Allergy;
import com.taldavo.sdk.entity.health.Condition;
import com.taldavo.sdk.entity.health.Medication;
import com.taldavo.sdk.entity.visit.Vitals;
import com.taldavo.sdk.internal.entity.consumer.DeviceIntegrationImpl;
import com.taldavo.sdk.internal.entity.consumer.DeviceIntegrationRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.ExamDataImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerDataPointImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerTemplateImpl;
import com.taldavo.sdk.internal.entity.health.ConsumerHealthItemImpl;
import com.taldavo.sdk.internal.entity.visit.VisitContextImpl;
import com.taldavo.sdk.internal.entity.visit.VitalsImpl;

import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * A member's health data, vitals, trackers and device data through the consumer manager.
 */
public class ConsumerHealthTest extends ConsumerTestCase {

    private Consumer consumer;

    @Before
    public void signIn() {
        consumer = signInFirstMember();
    }

    @Test
    public void allergiesConditionsMedicationsAndHealthSummary() {
        final List<Allergy> allergies = ok(run(r -> manager.getAllergies(consumer, r)));
        // The member starts with three allergies, the first of them not current.
        assertEquals(3, allergies.size());
        assertFalse(allergies.get(0).isCurrent());
        ((ConsumerHealthItemImpl) allergies.get(0)).setCurrent(true);
        // The whole list is sent back after changing one item; the check below shows the other
        // items keep their current flag.
        sent(r -> manager.updateAllergies(consumer, allergies, r));
        final List<Allergy> updated = ok(run(r -> manager.getAllergies(consumer, r)));
        assertTrue(updated.get(0).isCurrent());
        assertFalse(updated.get(1).isCurrent());

        final List<Condition> conditions = ok(run(r -> manager.getConditions(consumer, r)));
        ((ConsumerHealthItemImpl) conditions.get(1)).setCurrent(true);
        sent(r -> manager.updateConditions(consumer, conditions, r));
        // The lambda parameter is typed here because the call is chained into .get(1), which
        // leaves no target type from which to infer the Result's type.
        assertTrue(ok(run((Result<List<Condition>, SDKError> r) -> manager.getConditions(consumer, r))).get(1).isCurrent());

        // Text shorter than 3 characters is refused on the spot, before any request.
        final Result<List<Medication>, SDKError> tooShort = new Result<>();
        // Two characters are too short and an empty string counts as missing; either way the error
        // arrives in validationErrors.
        manager.searchMedications(consumer, "am", tooShort);
        assertEquals(Map.of("medicationSearch", "FIELD_TOO_SHORT"), tooShort.validationErrors);
        final Result<List<Medication>, SDKError> empty = new Result<>();
        manager.searchMedications(consumer, "", empty);
        assertEquals(Map.of("medicationSearch", "FIELD_REQUIRED"), empty.validationErrors);

        final Result<List<Medication>, SDKError> found = new Result<>();
        // Upper-case "AMLO" finds one medication, which turns out below to be Amlodipine 5 mg, so
        // the search ignores letter case.
        manager.searchMedications(consumer, "AMLO", found);
        assertEquals(1, ok(found).size());
        assertTrue(ok(run((Result<List<Medication>, SDKError> r) -> manager.getMedications(consumer, r))).isEmpty());
        // The search results are sent unchanged as the member's medication list.
        sent(r -> manager.updateMedications(consumer, found.response, r));
        final List<Medication> medications = ok(run(r -> manager.getMedications(consumer, r)));
        assertEquals("Amlodipine 5 mg", medications.get(0).getName());

        // The summary holds exactly the allergy and the condition marked current earlier in this
        // test, plus the one medication.
        final HealthSummaryImpl summary = (HealthSummaryImpl) ok(run((Result<HealthSummary, SDKError> r) -> manager.getHealthSummary(consumer, r)));
        assertEquals(List.of(allergies.get(0).getName()), names(summary.getAllergies()));
        assertEquals(List.of(conditions.get(1).getName()), names(summary.getDiagnoses()));
        assertEquals(List.of("Amlodipine 5 mg"), names(summary.getPrescriptions()));
    }

    @Test
    public void vitalsWithAndWithoutVisitContext() {
        final VitalsImpl outOfRange = (VitalsImpl) manager.getNewVitals();
        // A weight of 1600 is out of range. A height of 5 ft 12 in is refused on the inches part,
        // while 6 inches passes later in this test.
        outOfRange.setWeightMajor(1600);
        outOfRange.setHeightMajor(5);
        outOfRange.setHeightMinor(12);
        final Map<String, String> messages = new HashMap<>();
        manager.validateVitals(outOfRange, messages);
        assertEquals(Map.of("vitals.weightMajor", "FIELD_OUT_OF_RANGE_WEIGHT_MAJOR",
                "vitals.heightMinor", "FIELD_OUT_OF_RANGE_HEIGHT_MINOR"), messages);
        final Result<Void, SDKError> refused = new Result<>();
        // updateVitals runs the same validation and reports the same map instead of sending.
        manager.updateVitals(consumer, outOfRange, null, refused);
        assertEquals(messages, refused.validationErrors);

        final VitalsImpl vitals = vitals(120, 80);
        vitals.setTemperature(98.6);
        vitals.setWeightMajor(150);
        vitals.setWeightMinor(8);
        vitals.setHeightMajor(5);
        vitals.setHeightMinor(6);
        // A null visit context stores the member's own vitals. The second call, given a visit
        // context, stores a separate set.
        sent(r -> manager.updateVitals(consumer, vitals, null, r));
        final VisitContextImpl visit = new VisitContextImpl();
        sent(r -> manager.updateVitals(consumer, vitals(130, 85), visit, r));

        final Vitals own = ok(run(r -> manager.getVitals(consumer, null, r)));
        // The own vitals read back equal the first set, so the visit's 130/85 reading did not
        // overwrite them.
        assertEquals(vitals, own);
        assertEquals(Integer.valueOf(6), own.getHeightMinor());
        assertEquals(Integer.valueOf(130), ok(run((Result<Vitals, SDKError> r) -> manager.getVitals(consumer, visit, r))).getSystolic());
    }

    @Test
    public void vitalsRules() {
        final Map<String, String> messages = new HashMap<>();
        manager.validateVitals(vitals(0, 250), messages);  // bounds are inclusive; diastolic above systolic
        assertEquals(Map.of("vitals.diastolic", "FIELD_INVALID_VALUE"), messages);
        messages.clear();
        final VitalsImpl partial = (VitalsImpl) manager.getNewVitals();
        // Systolic 251 is one past the accepted 250. Giving systolic without diastolic marks
        // diastolic as FIELD_PART_OF_SET.
        partial.setSystolic(251);
        partial.setTemperature(120.5);
        partial.setWeight(-1.0);
        // 120.5 degrees and a weight of -1.0 are both out of range. Here the weight error is keyed
        // on weight rather than weightMajor.
        manager.validateVitals(partial, messages);
        assertEquals(Map.of("vitals.systolic", "FIELD_OUT_OF_RANGE", "vitals.diastolic", "FIELD_PART_OF_SET",
                "vitals.temperature", "FIELD_OUT_OF_RANGE", "vitals.weight", "FIELD_OUT_OF_RANGE"), messages);
        messages.clear();
        final VitalsImpl zero = (VitalsImpl) manager.getNewVitals();
        zero.setWeightMinor(0);  // a total weight of 0 is not above the lower threshold
        manager.validateVitals(zero, messages);
        assertEquals(Map.of("vitals.weightMajor", "FIELD_OUT_OF_RANGE_WEIGHT_MAJOR"), messages);
    }

    @Test
    public void trackersAddSearchDelete() {
        // "pressure" matches one template, whose first two components take the 120 and 80
        // readings.
        final List<TrackerTemplate> templates = ok(run(r -> manager.searchTrackerTemplates("pressure", r)));
        assertEquals(1, templates.size());
        final TrackerTemplate template = templates.get(0);
        final List<TrackerComponentTemplate> components = ((TrackerTemplateImpl) template).getComponents();
        final Date taken = new Date(1_700_000_000_000L);
        sent(r -> manager.addTrackers(consumer, manager.newTrackersRequest(taken, List.of(manager.newTrackerEntry(template,
                List.of(manager.newTrackerDataPointEntry(components.get(0), 120),
                        manager.newTrackerDataPointEntry(components.get(1), 80))))), r));

        // One hour either side of the reading time brackets it.
        final Date before = new Date(taken.getTime() - 3_600_000);
        final Date after = new Date(taken.getTime() + 3_600_000);
        final List<Object> found = ok(run(r -> manager.searchTrackers(consumer, template, before, after, r)));
        assertEquals(1, found.size());
        final TrackerImpl tracker = (TrackerImpl) found.get(0);
        assertEquals(taken, tracker.getDate());
        final TrackerDataPointImpl systolic = (TrackerDataPointImpl) tracker.getData().get(0);
        assertEquals(120.0, systolic.getValue(), 0);
        assertEquals(components.get(0).getName(), systolic.getName());
        // A 1 ms window starting one hour after the reading finds nothing.
        assertTrue(ok(run((Result<List<Object>, SDKError> r) -> manager.searchTrackers(consumer, template, after,
                new Date(after.getTime() + 1), r))).isEmpty());
        final TrackerTemplate other = ok(run((Result<List<TrackerTemplate>, SDKError> r) ->
                manager.searchTrackerTemplates("glucose", r))).get(0);
        // The same window under the glucose template finds nothing, so searches are filtered by
        // template.
        assertTrue(ok(run((Result<List<Object>, SDKError> r) -> manager.searchTrackers(consumer, other, before, after, r))).isEmpty());

        sent(r -> manager.deleteTrackers(consumer, template, before, after, r));
        assertTrue(ok(run((Result<List<Object>, SDKError> r) -> manager.searchTrackers(consumer, template, before, after, r))).isEmpty());
        // A null query returns both templates.
        assertEquals(2, ok(run((Result<List<TrackerTemplate>, SDKError> r) -> manager.searchTrackerTemplates(null, r))).size());
    }

    @Test
    public void deviceIntegrationSendsExamData() {
        final DeviceIntegrationRequest request = manager.newDeviceIntegrationRequest(null);
        ((DeviceIntegrationRequestImpl) request).setExamData(List.of(
                manager.newExamDataRequest("thermometer-7", new Date(), "Temperature")));
        // The response carries an encrypted id and the exam data echoed by its id, with a URL on
        // the test server.
        final DeviceIntegrationImpl integration = (DeviceIntegrationImpl) ok(run(r -> manager.addDeviceIntegration(consumer, request, r)));
        assertNotNull(integration.getEncryptedId());
        final ExamDataImpl examData = (ExamDataImpl) integration.getExamData().get(0);
        assertEquals("thermometer-7", examData.getId());
        assertTrue(examData.getUrl().startsWith(server.baseUrl()));
    }

    private static List<String> names(List<Object> records) {
        // Each record is cast to NamedSDKEntity, so any element of another type would throw
        // ClassCastException.
        return records.stream().map(r -> ((com.taldavo.sdk.entity.NamedSDKEntity) r).getName()).toList();
    }

    /**
     * Sets only the blood pressure pair; every other vital stays unset.
     */
    private VitalsImpl vitals(int systolic, int diastolic) {
        final VitalsImpl vitals = (VitalsImpl) manager.getNewVitals();
        vitals.setSystolic(systolic);
        vitals.setDiastolic(diastolic);
        return vitals;
    }
}
