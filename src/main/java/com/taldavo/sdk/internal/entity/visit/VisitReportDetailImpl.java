/*
 * Extends the visit summary with the details of a visit report: accepted disclaimers, transfer
 * origin and note, billing address, payment, summary topics, ratings, chat history and title, each
 * filled by Gson from its key. The public getters return interface types, while the two getters
 * ending in Impl return the same stored objects as their concrete classes.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.provider.ProviderType;
import com.taldavo.sdk.entity.visit.ChatHistory;
import com.taldavo.sdk.entity.visit.Topic;
import com.taldavo.sdk.entity.visit.VisitReportDetail;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderTypeImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {@link com.taldavo.sdk.entity.visit.VisitReportDetail} implementation
 */
public class VisitReportDetailImpl extends VisitSummaryImpl implements VisitReportDetail {

    /**
     * Bound to this subclass, so an unparcelled detail comes back as VisitReportDetailImpl rather
     * than as its summary parent.
     */
    public static final AbsParcelableEntity.ParcelableCreator<VisitReportDetailImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitReportDetailImpl.class);
    
    @Expose
    @SerializedName("acceptedDisclaimers")
    private List<String> acceptedDisclaimers;
    @Expose
    @SerializedName("transferredFromProviderName")
    private String transferredFromProviderName;
    @Expose
    @SerializedName("transferredFromSpecialty")
    private ProviderTypeImpl transferredFromSpecialty;
    @Expose
    @SerializedName("transferNote")
    private String transferNote;
    @Expose
    @SerializedName("memberBillingAddress")
    private AddressImpl memberBillingAddress;
    @Expose
    @SerializedName("paymentType")
    private String paymentType;
    /**
     * A primitive double, so a missing key leaves it at 0.0, which cannot be told apart from a
     * zero payment.
     */
    @Expose
    @SerializedName("paymentAmount")
    private double paymentAmount;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    @Expose
    @SerializedName("memberSummaryTopics")
    private List<TopicImpl> memberSummaryTopics;
    /**
     * Boxed like providerRating, so a missing rating stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("visitRating")
    private Integer visitRating;
    @Expose
    @SerializedName("providerRating")
    private Integer providerRating;
    @Expose
    @SerializedName("chatReport")
    private ChatReportImpl chatReport;
    @Expose
    @SerializedName("title")
    private String title;

    @NonNull
    public List<String> getAcceptedDisclaimers() {
        return acceptedDisclaimers;
    }

    public @NonNull ChatHistory getChatReport() {
        return this.chatReport;
    }

    /**
     * Delegates to getConsumerBillingAddressImpl, so both calls return the same AddressImpl
     * instance, typed here as the public interface.
     */
    public Address getConsumerBillingAddress() {
        return this.getConsumerBillingAddressImpl();
    }

    @NonNull
    public List<Topic> getConsumerSummaryTopics() {
        // The double cast through the raw List type retypes the stored list without copying it, so
        // the caller sees, and can change, the same list; a null field stays null.
        return (List<Topic>) (List) memberSummaryTopics;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public double getPaymentAmount() {
        return this.paymentAmount;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    @NonNull
    public Integer getProviderRating() {
        return providerRating;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public String getTransferNote() {
        return transferNote;
    }

    public String getTransferredFromProviderName() {
        return transferredFromProviderName;
    }

    /**
     * Delegates to getTransferredFromSpecialtyImpl and returns the same object, typed as the
     * public interface.
     */
    public ProviderType getTransferredFromSpecialty() {
        return this.getTransferredFromSpecialtyImpl();
    }

    @NonNull
    public Integer getVisitRating() {
        return visitRating;
    }

    public AddressImpl getConsumerBillingAddressImpl() {
        return memberBillingAddress;
    }

    public ProviderTypeImpl getTransferredFromSpecialtyImpl() {
        return transferredFromSpecialty;
    }
}
