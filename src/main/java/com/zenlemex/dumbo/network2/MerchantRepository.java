/*
 * Sends the app's user, merchant, store, prepaid card, report and message requests as HTTP POST
 * calls through Retrofit. The nested service interface ties each call to a path and a response
 * model. Each public method here takes a prepared RequestBody and an Observer, gets an Observable
 * for the matching service method, and passes both to the inherited subscribe helper. The only
 * field this class declares is the service proxy, built once per repository instance. Callers
 * build every request body themselves, and they get the parsed model only through the observer
 * they pass in.
 */
package com.zenlemex.dumbo.network2;

import com.zenlemex.dumbo.model.AccountReceiverAddEntity;
import com.zenlemex.dumbo.model.AccountReceiverEntity;
import com.zenlemex.dumbo.model.AddresEntity;
import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.BranchStoreEntity;
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.CaptureEntity;
import com.zenlemex.dumbo.model.CardListEntity;
import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.ContractorEntity;
import com.zenlemex.dumbo.model.DealflowEntity;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.zenlemex.dumbo.model.DimensionDetailsReceiverBean;
import com.zenlemex.dumbo.model.DimensionListBeans;
import com.zenlemex.dumbo.model.FeeBillEntity;
import com.zenlemex.dumbo.model.FeedBackEntity;
import com.zenlemex.dumbo.model.GatheringCodeEntity;
import com.zenlemex.dumbo.model.HelpEntity;
import com.zenlemex.dumbo.model.IncomeEntity;
import com.zenlemex.dumbo.model.IncomingPartsEntity;
import com.zenlemex.dumbo.model.InformationEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.model.LoginEntity;
import com.zenlemex.dumbo.model.MccEntity;
import com.zenlemex.dumbo.model.MerchantListEntity;
import com.zenlemex.dumbo.model.MerchantsTypeEntity;
import com.zenlemex.dumbo.model.MessageEntity;
import com.zenlemex.dumbo.model.MessageNumEntity;
import com.zenlemex.dumbo.model.OpeningMerchantsEntity;
import com.zenlemex.dumbo.model.PaymentEntity;
import com.zenlemex.dumbo.model.PersonnelEntity;
import com.zenlemex.dumbo.model.PrepaidCardDataQueryEntity;
import com.zenlemex.dumbo.model.PrepaidCardEntity;
import com.zenlemex.dumbo.model.PrepaidCardRecordEntity;
import com.zenlemex.dumbo.model.PrepaidCardStockEntity;
import com.zenlemex.dumbo.model.PrepaidCardTypeEntity;
import com.zenlemex.dumbo.model.RegisterEntity;
import com.zenlemex.dumbo.model.RelpaceBindingEntity;
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.model.ReportIncomeDetailsEntity;
import com.zenlemex.dumbo.model.ReturnChargeEntity;
import com.zenlemex.dumbo.model.SaveMerchantsEntity;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.model.ShareEntity;
import com.zenlemex.dumbo.model.StoreListEntity;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;
import com.zenlemex.dumbo.model.VersionEntity;

import com.zenlemex.dumbo.network.BaseRepository;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Each public method is a one-line pass-through with the same name as the service method it calls,
 * and it adds no checks or mapping. To change what a request sends, change the body the caller
 * builds. To change where it goes, edit the matching POST annotation in MerchantService. A new
 * endpoint needs both a service declaration and a wrapper here.
 */
public class MerchantRepository extends BaseRepository {
    /**
     * This field initializer runs after the BaseRepository constructor has finished, so
     * getRetrofit can rely on what that constructor set up. Retrofit's create returns a dynamic
     * proxy that implements MerchantService. Each repository instance makes its own proxy, and
     * every wrapper below goes through it. Because the field is final, the proxy stays fixed for
     * the life of the instance.
     */
    protected final MerchantService service = getRetrofit().create(MerchantService.class);

    /**
     * Posts the body to /app/user/chekUserPayPassword.do and reads the reply as CommonalityEntity,
     * the generic model that many of the check and update calls here share.
     */
    public void checkPayPassword(RequestBody body, Observer<CommonalityEntity> observer) {
        // The service call only builds a cold Observable. With Retrofit's RxJava adapter, no HTTP
        // request is sent until something subscribes, and each new subscription sends the request
        // again. What happens to results and errors after that is decided by subscribe in
        // BaseRepository.
        subscribe(service.checkPayPassword(body), observer);
    }

    /**
     * Posts to /app/user/updateUserPayPassword.do right away. Any prior checkPayPassword call, and
     * waiting for its observer, is left to the caller.
     */
    public void updatePayPassword(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.updatePayPassword(body), observer);
    }

    /**
     * Posts to /appmerchant/dealflow/getChildOrder and reads DimensionListBeans.
     * getMultipleChildOrder uses a sibling dealflow path but a different model.
     */
    public void getChildOrder(RequestBody body, Observer<DimensionListBeans> observer) {
        subscribe(service.getChildOrder(body), observer);
    }

    /**
     * Posts to /app/user/logOut.do and reads LoginEntity, the same model login uses, so a change
     * to that model affects both calls.
     */
    public void logOut(RequestBody body, Observer<LoginEntity> observer) {
        subscribe(service.logOut(body), observer);
    }

    /**
     * Posts to /appmerchant/storeManagement/delStaff. The path segment is delStaff even though the
     * method is named deleteStaff.
     */
    public void deleteStaff(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.deleteStaff(body), observer);
    }

    /**
     * Posts to /app/user/login.do. This method returns nothing, so the LoginEntity reply reaches
     * the caller only through the observer.
     */
    public void login(RequestBody body, Observer<LoginEntity> observer) {
        subscribe(service.login(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/doorPhoto with a plain RequestBody, not a MultipartBody, so
     * the caller must already have encoded any photo content into that body.
     */
    public void uploadDoorPhoto(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.uploadDoorPhoto(body), observer);
    }

    /**
     * Posts to /app/user/updateUserPassword.do, under the same /app/user controller as login and
     * the password checks, and reads CommonalityEntity.
     */
    public void updateLoginPassword(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.updateLoginPassword(body), observer);
    }

    /**
     * Posts to /appmerchant/feeReturn/feeBill and reads FeeBillEntity. The other feeReturn calls,
     * getFeeDetailed, seeOrder and withdrawal, read ReturnChargeEntity instead.
     */
    public void getFeeBill(RequestBody body, Observer<FeeBillEntity> observer) {
        subscribe(service.getFeeBill(body), observer);
    }

    /**
     * Posts to /app/user/addUser.do, the same path addUser uses. Only the model differs: this one
     * reads the reply as RegisterEntity, so one reply shape is parsed into two models.
     */
    public void registerUser(RequestBody body, Observer<RegisterEntity> observer) {
        subscribe(service.registerUser(body), observer);
    }

    /**
     * Posts to /appmerchant/feeReturn/feeDetailed and reads ReturnChargeEntity, the same model as
     * seeOrder and withdrawal.
     */
    public void getFeeDetailed(RequestBody body, Observer<ReturnChargeEntity> observer) {
        subscribe(service.getFeeDetailed(body), observer);
    }

    /**
     * For the same body, sends the same request as registerUser. Only the parsed type differs:
     * here it is the generic CommonalityEntity.
     */
    public void addUser(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.addUser(body), observer);
    }

    /**
     * Posts to /app/qrcodeTokenUser/getQrcodeTokenUser.do and reads GatheringCodeEntity.
     */
    public void getQrcodeTokenUser(RequestBody body, Observer<GatheringCodeEntity> observer) {
        subscribe(service.getQrcodeTokenUser(body), observer);
    }

    /**
     * The path app/appVersion/appVersionLook.do has no leading slash, so Retrofit appends it to
     * the base URL's own path. Paths that start with a slash resolve from the host root instead.
     * For example, if the base URL's path is /api/, this request goes to
     * /api/app/appVersion/appVersionLook.do, while login goes to /app/user/login.do.
     */
    public void getAppVersion(RequestBody body, Observer<VersionEntity> observer) {
        subscribe(service.getAppVersion(body), observer);
    }

    /**
     * Posts to /appmerchant/share/generateUrl and reads ShareEntity.
     */
    public void generateUrl(RequestBody body, Observer<ShareEntity> observer) {
        subscribe(service.generateUrl(body), observer);
    }

    /**
     * Posts to /appmerchant/feeReturn/withdrawal and reads ReturnChargeEntity. Each call sends its
     * own request, and this class keeps no record of earlier calls.
     */
    public void withdrawal(RequestBody body, Observer<ReturnChargeEntity> observer) {
        subscribe(service.withdrawal(body), observer);
    }

    /**
     * Posts to /app/bank/getDictDataAll and reads BankListEntity. getSettlementBankList reads its
     * list into CardListEntity instead.
     */
    public void getDictDataAll(RequestBody body, Observer<BankListEntity> observer) {
        subscribe(service.getDictDataAll(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/getAllAreasApp and reads AddresEntity.
     */
    public void getAllAreasApp(RequestBody body, Observer<AddresEntity> observer) {
        subscribe(service.getAllAreasApp(body), observer);
    }

    /**
     * Posts to /app/merchantType/getAllMerchant. getAllSignMerchant posts to
     * /app/signMerchant/getAllMerchant, so the two differ only in the controller segment and the
     * reply model.
     */
    public void getAllMerchantType(RequestBody body, Observer<MerchantsTypeEntity> observer) {
        subscribe(service.getAllMerchantType(body), observer);
    }

    /**
     * Posts to /appmerchant/dealflow/getMultipleChildOrder and reads DimensionDetailsReceiverBean,
     * not getChildOrder's DimensionListBeans.
     */
    public void getMultipleChildOrder(RequestBody body, Observer<DimensionDetailsReceiverBean> observer) {
        subscribe(service.getMultipleChildOrder(body), observer);
    }

    /**
     * Posts to /appmerchant/helpCenter/getHelpCenter and reads HelpEntity.
     */
    public void getHelpCenter(RequestBody body, Observer<HelpEntity> observer) {
        subscribe(service.getHelpCenter(body), observer);
    }

    /**
     * Posts to /appmerchant/homepage/main. Its InitializationEntity model is also used by
     * selectBuState, totalAccountAssets, updateMessageFlagStatus and updateUserLoginTime.
     */
    public void getHomepage(RequestBody body, Observer<InitializationEntity> observer) {
        subscribe(service.getHomepage(body), observer);
    }

    /**
     * Posts to /appmerchant/data/incomeStatement. getOrderStatement posts to the sibling
     * orderStatement path and reads the same IncomeEntity.
     */
    public void getIncomeStatement(RequestBody body, Observer<IncomeEntity> observer) {
        subscribe(service.getIncomeStatement(body), observer);
    }

    /**
     * Posts to /app/signMerchant/getAllMerchant and reads MerchantListEntity. getSignMerchantCount
     * uses the same controller.
     */
    public void getAllSignMerchant(RequestBody body, Observer<MerchantListEntity> observer) {
        subscribe(service.getAllSignMerchant(body), observer);
    }

    /**
     * Posts to /appmerchant/messageExpress/getMessageNum and reads MessageNumEntity, not the
     * MessageEntity that getSystemMessage reads.
     */
    public void getMessageNum(RequestBody body, Observer<MessageNumEntity> observer) {
        subscribe(service.getMessageNum(body), observer);
    }

    /**
     * Posts to /appmerchant/messageExpress/getSystemMessage and reads MessageEntity, the same
     * model updateMessageFlag reads.
     */
    public void getSystemMessage(RequestBody body, Observer<MessageEntity> observer) {
        subscribe(service.getSystemMessage(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/nickname and reads the generic CommonalityEntity.
     */
    public void updateNickname(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.updateNickname(body), observer);
    }

    /**
     * Posts to /app/order/getOrder.do and reads CaptureEntity, the model doPay also reads.
     */
    public void getOrder(RequestBody body, Observer<CaptureEntity> observer) {
        subscribe(service.getOrder(body), observer);
    }

    /**
     * Posts to /appmerchant/data/orderStatement. It shares IncomeEntity with getIncomeStatement,
     * so the two calls differ only in the path segment.
     */
    public void getOrderStatement(RequestBody body, Observer<IncomeEntity> observer) {
        subscribe(service.getOrderStatement(body), observer);
    }

    /**
     * Posts to /appmerchant/data/payMent and reads PaymentEntity. The path is sent exactly as
     * written, capital M included.
     */
    public void getPayment(RequestBody body, Observer<PaymentEntity> observer) {
        subscribe(service.getPayment(body), observer);
    }

    /**
     * Posts to /appmerchant/storeManagement/selectStaff and reads PersonnelEntity. addStaff and
     * deleteStaff use the same storeManagement controller.
     */
    public void selectStaff(RequestBody body, Observer<PersonnelEntity> observer) {
        subscribe(service.selectStaff(body), observer);
    }

    /**
     * Posts to /app/appYfk/applyYFK.do and reads PrepaidCardEntity, the same model
     * subPlatformPrepaidCard reads.
     */
    public void applyPrepaidCard(RequestBody body, Observer<PrepaidCardEntity> observer) {
        subscribe(service.applyPrepaidCard(body), observer);
    }

    /**
     * Posts to /app/appYfk/cardApplicationYFK.do and reads PrepaidCardTypeEntity, which
     * queryPrepaidCardType also reads from cardTypeQuery.do.
     */
    public void applyPrepaidCardType(RequestBody body, Observer<PrepaidCardTypeEntity> observer) {
        subscribe(service.applyPrepaidCardType(body), observer);
    }

    /**
     * Posts to /app/appYfk/cardAppYFKQueryOrder.do and reads PrepaidCardDataQueryEntity.
     */
    public void queryPrepaidCardOrder(RequestBody body, Observer<PrepaidCardDataQueryEntity> observer) {
        subscribe(service.queryPrepaidCardOrder(body), observer);
    }

    /**
     * Posts to /app/appYfk/subPlatformYFK.do. It shares PrepaidCardEntity with applyPrepaidCard
     * but uses a different path.
     */
    public void subPlatformPrepaidCard(RequestBody body, Observer<PrepaidCardEntity> observer) {
        subscribe(service.subPlatformPrepaidCard(body), observer);
    }

    /**
     * Posts to /app/appYfk/cardAppRecordYFK.do and reads PrepaidCardRecordEntity.
     */
    public void queryPrepaidCardRecord(RequestBody body, Observer<PrepaidCardRecordEntity> observer) {
        subscribe(service.queryPrepaidCardRecord(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/getSpecialInformationByMccAndMerchantCode and reads
     * MccEntity. The caller builds the whole body, and this method adds nothing to it.
     */
    public void getSpecialInformationByMccAndMerchantCode(RequestBody body, Observer<MccEntity> observer) {
        subscribe(service.getSpecialInformationByMccAndMerchantCode(body), observer);
    }

    /**
     * Posts to /app/appYfk/cardStockQuery.do and reads PrepaidCardStockEntity.
     */
    public void queryPrepaidCardStock(RequestBody body, Observer<PrepaidCardStockEntity> observer) {
        subscribe(service.queryPrepaidCardStock(body), observer);
    }

    /**
     * Posts to /appmerchant/xiangZhangDetailed/getXiangZhangDetailed and reads ChapterEntity.
     */
    public void getXiangZhangDetailed(RequestBody body, Observer<ChapterEntity> observer) {
        subscribe(service.getXiangZhangDetailed(body), observer);
    }

    /**
     * Posts to /app/appYfk/cardTypeQuery.do. It reads the same PrepaidCardTypeEntity model as
     * applyPrepaidCardType, from a different path.
     */
    public void queryPrepaidCardType(RequestBody body, Observer<PrepaidCardTypeEntity> observer) {
        subscribe(service.queryPrepaidCardType(body), observer);
    }

    /**
     * Posts to /appmerchant/yuqueAdministration/saveOrUpdateYuqueAdministration and reads
     * DeviceQueryEntity, the same model getYuqueAdministration uses.
     */
    public void saveOrUpdateYuqueAdministration(RequestBody body, Observer<DeviceQueryEntity> observer) {
        subscribe(service.saveOrUpdateYuqueAdministration(body), observer);
    }

    /**
     * The path appmerchant/merchant/saveOrUpdateMerchantZZ has no leading slash. Unlike the other
     * merchant paths, it resolves under the base URL's path rather than from the host root.
     */
    public void saveOrUpdateMerchantZZ(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.saveOrUpdateMerchantZZ(body), observer);
    }

    /**
     * Posts to /appmerchant/yuqueAdministration/getYuqueAdministration and reads
     * DeviceQueryEntity.
     */
    public void getYuqueAdministration(RequestBody body, Observer<DeviceQueryEntity> observer) {
        subscribe(service.getYuqueAdministration(body), observer);
    }

    /**
     * Posts to /appmerchant/dealflow/queryGroupOrderList.do, the only dealflow path here that ends
     * in .do, and reads DealflowEntity.
     */
    public void queryGroupOrderList(RequestBody body, Observer<DealflowEntity> observer) {
        subscribe(service.queryGroupOrderList(body), observer);
    }

    /**
     * Posts to /appmerchant/opinion/getOpinionAll. saveOrUpdateOpinion posts under opinionDetailed
     * instead, and both read FeedBackEntity.
     */
    public void getOpinionAll(RequestBody body, Observer<FeedBackEntity> observer) {
        subscribe(service.getOpinionAll(body), observer);
    }

    /**
     * Posts to /appmerchant/reportForm/queryPayTypeDetailed. Its ReportIncomeDetailsEntity model
     * is shared with queryStoreDetailed.
     */
    public void queryPayTypeDetailed(RequestBody body, Observer<ReportIncomeDetailsEntity> observer) {
        subscribe(service.queryPayTypeDetailed(body), observer);
    }

    /**
     * Posts to /appmerchant/information/getInformation and reads InformationEntity.
     */
    public void getInformation(RequestBody body, Observer<InformationEntity> observer) {
        subscribe(service.getInformation(body), observer);
    }

    /**
     * Posts to /appmerchant/reportForm/queryReportForm and reads ReportFormEntity. The two detail
     * queries under reportForm read ReportIncomeDetailsEntity.
     */
    public void queryReportForm(RequestBody body, Observer<ReportFormEntity> observer) {
        subscribe(service.queryReportForm(body), observer);
    }

    /**
     * Posts to /appmerchant/information/InformationReadAdd, whose last segment starts with a
     * capital I. It reads the reply into the same InformationEntity as getInformation.
     */
    public void informationReadAdd(RequestBody body, Observer<InformationEntity> observer) {
        subscribe(service.informationReadAdd(body), observer);
    }

    /**
     * Posts to /appmerchant/reportForm/queryStoreDetailed. It uses the same reply model as
     * queryPayTypeDetailed, with a different path.
     */
    public void queryStoreDetailed(RequestBody body, Observer<ReportIncomeDetailsEntity> observer) {
        subscribe(service.queryStoreDetailed(body), observer);
    }

    /**
     * Posts to /appmerchant/merchantProfitSet/saveOrUpdateMerchantProfitSet and reads
     * SubLedgerAddEntity, not the SeparateAccountEntity that getMerchantProfitSet returns.
     */
    public void saveOrUpdateMerchantProfitSet(RequestBody body, Observer<SubLedgerAddEntity> observer) {
        subscribe(service.saveOrUpdateMerchantProfitSet(body), observer);
    }

    /**
     * The path appmerchant/refund/passwordChecking.do has no leading slash, so it resolves under
     * the base URL's path. It is the only refund path here, and the reply is CommonalityEntity.
     */
    public void passwordChecking(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.passwordChecking(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/selectMercantDataToBeAudited, which is spelled differently
     * from the method name and sent exactly as written. The reply is CommonalityEntity.
     */
    public void selectMerchantDataToBeAudited(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.selectMerchantDataToBeAudited(body), observer);
    }

    /**
     * The path appmerchant/buState/sellectBuState has no leading slash and resolves under the base
     * URL's path. The reply shares InitializationEntity with getHomepage.
     */
    public void selectBuState(RequestBody body, Observer<InitializationEntity> observer) {
        subscribe(service.selectBuState(body), observer);
    }

    /**
     * Posts to /appmerchant/opinionDetailed/saveOrUpdateOpinion and reads FeedBackEntity, the
     * model getOpinionAll also uses.
     */
    public void saveOrUpdateOpinion(RequestBody body, Observer<FeedBackEntity> observer) {
        subscribe(service.saveOrUpdateOpinion(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/saveOrUpdateBank and reads CommonalityEntity.
     * saveUpdateBankAccount posts under the bank controller instead and reads
     * RelpaceBindingEntity.
     */
    public void saveOrUpdateBank(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.saveOrUpdateBank(body), observer);
    }

    /**
     * Posts to the getMerchantProfitSet endpoint of the merchantProfitSet controller and reads
     * SeparateAccountEntity.
     */
    public void getMerchantProfitSet(RequestBody body, Observer<SeparateAccountEntity> observer) {
        subscribe(service.getMerchantProfitSet(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/saveOrUpdateMerchantBase and reads SaveMerchantsEntity.
     */
    public void saveOrUpdateMerchantBase(RequestBody body, Observer<SaveMerchantsEntity> observer) {
        subscribe(service.saveOrUpdateMerchantBase(body), observer);
    }

    /**
     * Posts to /appmerchant/merchantProfitSet/getSubAccountReceiver and reads
     * AccountReceiverEntity, the same model unbundleAccount returns.
     */
    public void getSubAccountReceiver(RequestBody body, Observer<AccountReceiverEntity> observer) {
        subscribe(service.getSubAccountReceiver(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/saveOrUpdatePhoto with a plain RequestBody and reads
     * OpeningMerchantsEntity.
     */
    public void saveOrUpdatePhoto(RequestBody body, Observer<OpeningMerchantsEntity> observer) {
        subscribe(service.saveOrUpdatePhoto(body), observer);
    }

    /**
     * Posts to /appmerchant/merchantProfitSet/saveOrUpdateSubAccountReceiver and reads
     * AccountReceiverAddEntity.
     */
    public void saveOrUpdateSubAccountReceiver(RequestBody body, Observer<AccountReceiverAddEntity> observer) {
        subscribe(service.saveOrUpdateSubAccountReceiver(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/saveOrUpdateStoreInfo and reads CommonalityEntity.
     */
    public void saveOrUpdateStoreInfo(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.saveOrUpdateStoreInfo(body), observer);
    }

    /**
     * Posts to /appmerchant/merchantProfitSet/Unbundling, whose segment is named differently from
     * this method. Like getSubAccountReceiver, it reads AccountReceiverEntity.
     */
    public void unbundleAccount(RequestBody body, Observer<AccountReceiverEntity> observer) {
        subscribe(service.unbundleAccount(body), observer);
    }

    /**
     * Posts to /appmerchant/bank/savenUpdateBank, spelled as written, and reads
     * RelpaceBindingEntity, which cardBinSelect also returns.
     */
    public void saveUpdateBankAccount(RequestBody body, Observer<RelpaceBindingEntity> observer) {
        subscribe(service.saveUpdateBankAccount(body), observer);
    }

    /**
     * Posts to /appmerchant/storeManagement/addStaff and reads CommonalityEntity.
     */
    public void addStaff(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.addStaff(body), observer);
    }

    /**
     * Posts to /app/pay/doPay.do and reads CaptureEntity. Each call or resubscription sends a new
     * request, so calling twice posts twice.
     */
    public void doPay(RequestBody body, Observer<CaptureEntity> observer) {
        subscribe(service.doPay(body), observer);
    }

    /**
     * Posts to /appmerchant/storeManagement/addStorePhoto with a plain RequestBody and reads
     * BranchStoreEntity, a model it shares with addGetStore.
     */
    public void addStorePhoto(RequestBody body, Observer<BranchStoreEntity> observer) {
        subscribe(service.addStorePhoto(body), observer);
    }

    /**
     * Posts to /appmerchant/feeReturn/seeOrder and reads ReturnChargeEntity.
     */
    public void seeOrder(RequestBody body, Observer<ReturnChargeEntity> observer) {
        subscribe(service.seeOrder(body), observer);
    }

    /**
     * Posts to /appmerchant/storeManagement/addgetStore and reads BranchStoreEntity. The path uses
     * a lower-case g, while the method name uses GetStore.
     */
    public void addGetStore(RequestBody body, Observer<BranchStoreEntity> observer) {
        subscribe(service.addGetStore(body), observer);
    }

    /**
     * Posts to /app/user/mdsmssend.do and reads CommonalityEntity. The body is passed on
     * untouched, so every field comes from the caller.
     */
    public void sendSms(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.sendSms(body), observer);
    }

    /**
     * Posts to /appmerchant/buAssetDetails/buPbdetails, a segment unlike the method name, and
     * reads BuAessetEntity. totalAccountAssets uses the same controller.
     */
    public void getBuAssetDetails(RequestBody body, Observer<BuAessetEntity> observer) {
        subscribe(service.getBuAssetDetails(body), observer);
    }

    /**
     * Posts to /appmerchant/bank/getSettlementBankList and reads CardListEntity.
     */
    public void getSettlementBankList(RequestBody body, Observer<CardListEntity> observer) {
        subscribe(service.getSettlementBankList(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/merchantInputBU and reads IncomingPartsEntity, which
     * merchantInputBUGetMerchant also reads.
     */
    public void merchantInputBU(RequestBody body, Observer<IncomingPartsEntity> observer) {
        subscribe(service.merchantInputBU(body), observer);
    }

    /**
     * Posts to /app/signMerchant/getSignMerchantCount and reads ContractorEntity.
     */
    public void getSignMerchantCount(RequestBody body, Observer<ContractorEntity> observer) {
        subscribe(service.getSignMerchantCount(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/merchantInputBUGetMerchant and shares IncomingPartsEntity
     * with merchantInputBU.
     */
    public void merchantInputBUGetMerchant(RequestBody body, Observer<IncomingPartsEntity> observer) {
        subscribe(service.merchantInputBUGetMerchant(body), observer);
    }

    /**
     * Posts to /appmerchant/storeManagement/getStoreList and reads StoreListEntity.
     */
    public void getStoreList(RequestBody body, Observer<StoreListEntity> observer) {
        subscribe(service.getStoreList(body), observer);
    }

    /**
     * Posts to /appmerchant/merchant/getByMerchantCode and reads ByMerchantCodeEntity.
     */
    public void getByMerchantCode(RequestBody body, Observer<ByMerchantCodeEntity> observer) {
        subscribe(service.getByMerchantCode(body), observer);
    }

    /**
     * Posts to /appmerchant/buAssetDetails/totalAccountAssets and reads InitializationEntity, not
     * the BuAessetEntity that getBuAssetDetails reads.
     */
    public void totalAccountAssets(RequestBody body, Observer<InitializationEntity> observer) {
        subscribe(service.totalAccountAssets(body), observer);
    }

    /**
     * Posts to /appmerchant/bank/cardBinSelect and reads RelpaceBindingEntity.
     */
    public void cardBinSelect(RequestBody body, Observer<RelpaceBindingEntity> observer) {
        subscribe(service.cardBinSelect(body), observer);
    }

    /**
     * Posts to /appmerchant/messageExpress/updateFlag and reads MessageEntity.
     * updateMessageFlagStatus posts to the same path but reads InitializationEntity, so the same
     * reply is parsed into whichever model the chosen wrapper declares.
     */
    public void updateMessageFlag(RequestBody body, Observer<MessageEntity> observer) {
        subscribe(service.updateMessageFlag(body), observer);
    }

    /**
     * Posts to /app/user/checkmessage.do, which is all lower-case, and reads CommonalityEntity.
     */
    public void checkMessage(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.checkMessage(body), observer);
    }

    /**
     * For the same body, sends the same request as updateMessageFlag. Only the response model
     * differs, so choose the wrapper by the type the observer needs.
     */
    public void updateMessageFlagStatus(RequestBody body, Observer<InitializationEntity> observer) {
        subscribe(service.updateMessageFlagStatus(body), observer);
    }

    /**
     * Posts to /app/user/chekUserPassword.do, the sibling of checkPayPassword's
     * chekUserPayPassword.do path, and reads CommonalityEntity.
     */
    public void checkPassword(RequestBody body, Observer<CommonalityEntity> observer) {
        subscribe(service.checkPassword(body), observer);
    }

    /**
     * Posts to /app/user/updateUserLoginTime, the only /app/user path here without a .do suffix,
     * and reads InitializationEntity.
     */
    public void updateUserLoginTime(RequestBody body, Observer<InitializationEntity> observer) {
        subscribe(service.updateUserLoginTime(body), observer);
    }


    /**
     * Retrofit builds each request from a method's POST annotation and its Body parameter. A
     * RequestBody is sent as-is as the request entity. The reply is converted to the declared
     * model by whatever converter the Retrofit instance was built with. Paths that start with a
     * slash resolve from the host root and drop any path the base URL carries. The four without
     * one are appended after the base URL's path. Two upload declarations take a MultipartBody and
     * return the raw ResponseBody unconverted. Two paths each serve two declarations that read
     * different models.
     */
    public interface MerchantService {

        /**
         * 校验支付密码
         *
         * @param requestBody
         * @return
         */
        @POST("/app/user/chekUserPayPassword.do")
        Observable<CommonalityEntity> checkPayPassword(@Body RequestBody requestBody);

        /**
         * 修改支付密码
         *
         * @param requestBody
         * @return
         */
        @POST("/app/user/updateUserPayPassword.do")
        Observable<CommonalityEntity> updatePayPassword(@Body RequestBody requestBody);

        /**
         * 查询下级订单
         *
         * @param requestBody
         * @return
         */

        @POST("/appmerchant/dealflow/getChildOrder")
        Observable<DimensionListBeans> getChildOrder(@Body RequestBody requestBody);


        /**
         * 登出
         */
        @POST("/app/user/logOut.do")
        Observable<LoginEntity> logOut(@Body RequestBody requestBody);



        /**
         * 删除子账号
         */
        @POST("/appmerchant/storeManagement/delStaff")
        Observable<CommonalityEntity> deleteStaff(@Body RequestBody requestBody);

        /**
         * 登录
         */
        @POST("/app/user/login.do")
        Observable<LoginEntity> login(@Body RequestBody requestBody);

        /**
         * 上传门头照
         */
        @POST("/appmerchant/merchant/doorPhoto")
        Observable<CommonalityEntity> uploadDoorPhoto(@Body RequestBody requestBody);

        /**
         * 修改登录密码
         */
        @POST("/app/user/updateUserPassword.do")
        Observable<CommonalityEntity> updateLoginPassword(@Body RequestBody body);

        /**
         * 获取账单列表
         */
        @POST("/appmerchant/feeReturn/feeBill")
        Observable<FeeBillEntity> getFeeBill(@Body RequestBody body);

        /**
         * 用户注册激活接口
         */
        @POST("/app/user/addUser.do")
        Observable<RegisterEntity> registerUser(@Body RequestBody body);

        /**
         * 获取服务费明细列表
         */
        @POST("/appmerchant/feeReturn/feeDetailed")
        Observable<ReturnChargeEntity> getFeeDetailed(@Body RequestBody body);

        /**
         * 查看服务费订单
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/feeReturn/seeOrder")
        Observable<ReturnChargeEntity> seeOrder(@Body RequestBody body);

        /**
         * 添加用户
         *
         * @param body
         * @return
         */
        @POST("/app/user/addUser.do")
        Observable<CommonalityEntity> addUser(@Body RequestBody body);

        /**
         * 获取收款码token用户
         *
         * @param body
         * @return
         */
        @POST("/app/qrcodeTokenUser/getQrcodeTokenUser.do")
        Observable<GatheringCodeEntity> getQrcodeTokenUser(@Body RequestBody body);

        /**
         * 版本升级
         *
         * @param body
         * @return
         */
        @POST("app/appVersion/appVersionLook.do")
        Observable<VersionEntity> getAppVersion(@Body RequestBody body);

        /**
         * 文件上传
         *
         * @param requestBody
         * @return
         */
        @POST("/appmerchant/file/upload")
        Observable<ResponseBody> uploadFile(@Body MultipartBody requestBody);

        /**
         * 上传身份证正反面以及营业执照OCR识别
         *
         * @param requestBody
         * @return
         */
        @POST("/appmerchant/file/uploadIdCardAndBusinessLicense")
        Observable<ResponseBody> uploadIdCardAndBusinessLicense(@Body MultipartBody requestBody);

        /**
         * 分享URL
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/share/generateUrl")
        Observable<ShareEntity> generateUrl(@Body RequestBody body);

        /**
         * 提现接口
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/feeReturn/withdrawal")
        Observable<ReturnChargeEntity> withdrawal(@Body RequestBody body);


        /**
         * 获取结算银行卡种列表
         *
         * @param requestBody
         * @return
         */
        @POST("/appmerchant/bank/getSettlementBankList")
        Observable<CardListEntity> getSettlementBankList(@Body RequestBody requestBody);

        /**
         * 获取银行卡数据字典
         *
         * @param body
         * @return
         */
        @POST("/app/bank/getDictDataAll")
        Observable<BankListEntity> getDictDataAll(@Body RequestBody body);

        /**
         * 获取所有区域
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/getAllAreasApp")
        Observable<AddresEntity> getAllAreasApp(@Body RequestBody body);

        /**
         * 获取所有商户类型
         *
         * @param body
         * @return
         */
        @POST("/app/merchantType/getAllMerchant")
        Observable<MerchantsTypeEntity> getAllMerchantType(@Body RequestBody body);

        /**
         * 下级订单查询
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/dealflow/getMultipleChildOrder")
        Observable<DimensionDetailsReceiverBean> getMultipleChildOrder(@Body RequestBody body);

        /**
         * 显示帮助中心
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/helpCenter/getHelpCenter")
        Observable<HelpEntity> getHelpCenter(@Body RequestBody body);

        /**
         * 主页
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/homepage/main")
        Observable<InitializationEntity> getHomepage(@Body RequestBody body);

        /**
         * 收支明细
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/data/incomeStatement")
        Observable<IncomeEntity> getIncomeStatement(@Body RequestBody body);

        /**
         * 获取所有签约商户
         *
         * @param body
         * @return
         */
        @POST("/app/signMerchant/getAllMerchant")
        Observable<MerchantListEntity> getAllSignMerchant(@Body RequestBody body);

        /**
         * 获取消息数量
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/messageExpress/getMessageNum")
        Observable<MessageNumEntity> getMessageNum(@Body RequestBody body);

        /**
         * 显示系统消息详情
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/messageExpress/getSystemMessage")
        Observable<MessageEntity> getSystemMessage(@Body RequestBody body);

        /**
         * 更新昵称
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/nickname")
        Observable<CommonalityEntity> updateNickname(@Body RequestBody body);

        /**
         * 商户报单结算
         *
         * @param body
         * @return
         */
        @POST("/app/order/getOrder.do")
        Observable<CaptureEntity> getOrder(@Body RequestBody body);

        /**
         * 商户自有收支明细
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/data/orderStatement")
        Observable<IncomeEntity> getOrderStatement(@Body RequestBody body);

        /**
         * 营收
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/data/payMent")
        Observable<PaymentEntity> getPayment(@Body RequestBody body);

        /**
         * 查询子账号信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/storeManagement/selectStaff")
        Observable<PersonnelEntity> selectStaff(@Body RequestBody body);

        /**
         * 预付卡申请
         *
         * @param body
         * @return
         */
        @POST("/app/appYfk/applyYFK.do")
        Observable<PrepaidCardEntity> applyPrepaidCard(@Body RequestBody body);

        /**
         * 预付卡开卡类型端查询
         *
         * @param body
         * @return
         */
        @POST("/app/appYfk/cardApplicationYFK.do")
        Observable<PrepaidCardTypeEntity> applyPrepaidCardType(@Body RequestBody body);

        /**
         * 查询预付卡开卡订单
         *
         * @param body
         * @return
         */
        @POST("/app/appYfk/cardAppYFKQueryOrder.do")
        Observable<PrepaidCardDataQueryEntity> queryPrepaidCardOrder(@Body RequestBody body);

        /**
         * 提交预付卡开卡申请
         *
         * @param body
         * @return
         */
        @POST("/app/appYfk/subPlatformYFK.do")
        Observable<PrepaidCardEntity> subPlatformPrepaidCard(@Body RequestBody body);

        /**
         * 查询预付卡使用记录
         *
         * @param body
         * @return
         */
        @POST("/app/appYfk/cardAppRecordYFK.do")
        Observable<PrepaidCardRecordEntity> queryPrepaidCardRecord(@Body RequestBody body);

        /**
         * 按MCC和商户编号获取特殊信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/getSpecialInformationByMccAndMerchantCode")
        Observable<MccEntity> getSpecialInformationByMccAndMerchantCode(@Body RequestBody body);

        /**
         * 查询预付卡库存
         */
        @POST("/app/appYfk/cardStockQuery.do")
        Observable<PrepaidCardStockEntity> queryPrepaidCardStock(@Body RequestBody body);

        /**
         * 响掌详情查询
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/xiangZhangDetailed/getXiangZhangDetailed")
        Observable<ChapterEntity> getXiangZhangDetailed(@Body RequestBody body);

        /**
         * 查询预付卡类型
         */
        @POST("/app/appYfk/cardTypeQuery.do")
        Observable<PrepaidCardTypeEntity> queryPrepaidCardType(@Body RequestBody body);

        /**
         * 新增或更新设备
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/yuqueAdministration/saveOrUpdateYuqueAdministration")
        Observable<DeviceQueryEntity> saveOrUpdateYuqueAdministration(@Body RequestBody body);

        /**
         * 查询设备
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/yuqueAdministration/getYuqueAdministration")
        Observable<DeviceQueryEntity> getYuqueAdministration(@Body RequestBody body);

        /**
         * 新增商户账户结算信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/bank/savenUpdateBank")
        Observable<RelpaceBindingEntity> saveUpdateBankAccount(@Body RequestBody body);

        /**
         * 新增子账户
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/storeManagement/addStaff")
        Observable<CommonalityEntity> addStaff(@Body RequestBody body);

        /**
         * 商户报单支付
         *
         * @param body
         * @return
         */
        @POST("/app/pay/doPay.do")
        Observable<CaptureEntity> doPay(@Body RequestBody body);

        /**
         * 门店照上传
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/storeManagement/addStorePhoto")
        Observable<BranchStoreEntity> addStorePhoto(@Body RequestBody body);

        /**
         * 新增门店
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/storeManagement/addgetStore")
        Observable<BranchStoreEntity> addGetStore(@Body RequestBody body);

        /**
         * 提交意见反馈
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/opinionDetailed/saveOrUpdateOpinion")
        Observable<FeedBackEntity> saveOrUpdateOpinion(@Body RequestBody body);

        /**
         * 查询所有意见反馈信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/opinion/getOpinionAll")
        Observable<FeedBackEntity> getOpinionAll(@Body RequestBody body);

        /**
         * 获取资讯
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/information/getInformation")
        Observable<InformationEntity> getInformation(@Body RequestBody body);

        /**
         * 新增资讯阅读
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/information/InformationReadAdd")
        Observable<InformationEntity> informationReadAdd(@Body RequestBody body);

        /**
         * 变更用户登录时间
         *
         * @param body
         * @return
         */
        @POST("/app/user/updateUserLoginTime")
        Observable<InitializationEntity> updateUserLoginTime(@Body RequestBody body);

        /**
         * 校验密码
         *
         * @param body
         * @return
         */
        @POST("/app/user/chekUserPassword.do")
        Observable<CommonalityEntity> checkPassword(@Body RequestBody body);

        /**
         * 查询报表
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/reportForm/queryReportForm")
        Observable<ReportFormEntity> queryReportForm(@Body RequestBody body);

        /**
         * 按支付方式查询报表明细
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/reportForm/queryPayTypeDetailed")
        Observable<ReportIncomeDetailsEntity> queryPayTypeDetailed(@Body RequestBody body);

        /**
         * 按门店查询报表明细
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/reportForm/queryStoreDetailed")
        Observable<ReportIncomeDetailsEntity> queryStoreDetailed(@Body RequestBody body);

        /**
         * 退款密码校验
         *
         * @param body
         * @return
         */
        @POST("appmerchant/refund/passwordChecking.do")
        Observable<CommonalityEntity> passwordChecking(@Body RequestBody body);

        /**
         * 消息列表阅读
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/messageExpress/updateFlag")
        Observable<MessageEntity> updateMessageFlag(@Body RequestBody body);

        /**
         * 信息校验
         *
         * @param body
         * @return
         */
        @POST("/app/user/checkmessage.do")
        Observable<CommonalityEntity> checkMessage(@Body RequestBody body);

        /**
         * 更新消息阅读状态
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/messageExpress/updateFlag")
        Observable<InitializationEntity> updateMessageFlagStatus(@Body RequestBody body);

        /**
         * 交易流水第一个接口
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/dealflow/queryGroupOrderList.do")
        Observable<DealflowEntity> queryGroupOrderList(@Body RequestBody body);

        /**
         * 获取门店列表信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/storeManagement/getStoreList")
        Observable<StoreListEntity> getStoreList(@Body RequestBody body);

        /**
         * 按商户编号查询商户信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/getByMerchantCode")
        Observable<ByMerchantCodeEntity> getByMerchantCode(@Body RequestBody body);

        /**
         * 新增商户银行卡信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/saveOrUpdateBank")
        Observable<CommonalityEntity> saveOrUpdateBank(@Body RequestBody body);

        /**
         * 卡BIN查询
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/bank/cardBinSelect")
        Observable<RelpaceBindingEntity> cardBinSelect(@Body RequestBody body);

        /**
         * 获取分账配置信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant//merchantProfitSet/getMerchantProfitSet")
        Observable<SeparateAccountEntity> getMerchantProfitSet(@Body RequestBody body);

        /**
         * 新增分账配置信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchantProfitSet/saveOrUpdateMerchantProfitSet")
        Observable<SubLedgerAddEntity> saveOrUpdateMerchantProfitSet(@Body RequestBody body);

        /**
         * 新增或更新商户ZZ信息
         *
         * @param body
         * @return
         */
        @POST("appmerchant/merchant/saveOrUpdateMerchantZZ")
        Observable<CommonalityEntity> saveOrUpdateMerchantZZ(@Body RequestBody body);

        /**
         * 新增商户添加基本信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/saveOrUpdateMerchantBase")
        Observable<SaveMerchantsEntity> saveOrUpdateMerchantBase(@Body RequestBody body);

        /**
         * 新增补充证件照
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/saveOrUpdatePhoto")
        Observable<OpeningMerchantsEntity> saveOrUpdatePhoto(@Body RequestBody body);

        /**
         * 更新门店基本信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchant/saveOrUpdateStoreInfo")
        Observable<CommonalityEntity> saveOrUpdateStoreInfo(@Body RequestBody body);

        /**
         * 解绑账号接口
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchantProfitSet/Unbundling")
        Observable<AccountReceiverEntity> unbundleAccount(@Body RequestBody body);

        /**
         * 获取收款账号配置信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchantProfitSet/getSubAccountReceiver")
        Observable<AccountReceiverEntity> getSubAccountReceiver(@Body RequestBody body);

        /**
         * 新增收款账号执行信息
         *
         * @param body
         * @return
         */
        @POST("/appmerchant/merchantProfitSet/saveOrUpdateSubAccountReceiver")
        Observable<AccountReceiverAddEntity> saveOrUpdateSubAccountReceiver(@Body RequestBody body);


        /**
         * 发送短信验证码
         *
         * @param requestBody
         * @return
         */
        @POST("/app/user/mdsmssend.do")
        Observable<CommonalityEntity> sendSms(@Body RequestBody requestBody);

        /**
         * 获取签约商户个数
         *
         * @param requestBody
         * @return
         */
        @POST("/app/signMerchant/getSignMerchantCount")
        Observable<ContractorEntity> getSignMerchantCount(@Body RequestBody requestBody);


        /**
         * 查询商户初始化状态
         */
        @POST("appmerchant/buState/sellectBuState")
        Observable<InitializationEntity> selectBuState(@Body RequestBody body);

        /**
         * 查询商户总资产
         */
        @POST("/appmerchant/buAssetDetails/totalAccountAssets")
        Observable<InitializationEntity> totalAccountAssets(@Body RequestBody body);

        /**
         * 查询资产明细
         */
        @POST("/appmerchant/buAssetDetails/buPbdetails")
        Observable<BuAessetEntity> getBuAssetDetails(@Body RequestBody body);

        /**
         * 商户录入接口
         */
        @POST("/appmerchant/merchant/merchantInputBU")
        Observable<IncomingPartsEntity> merchantInputBU(@Body RequestBody body);

        /**
         * 查询待审核商户资料
         */
        @POST("/appmerchant/merchant/selectMercantDataToBeAudited")
        Observable<CommonalityEntity> selectMerchantDataToBeAudited(@Body RequestBody body);

        /**
         * 查询录入的商户信息
         */
        @POST("/appmerchant/merchant/merchantInputBUGetMerchant")
        Observable<IncomingPartsEntity> merchantInputBUGetMerchant(@Body RequestBody body);
    }

}
