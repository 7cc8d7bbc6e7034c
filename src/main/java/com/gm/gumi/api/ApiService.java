/*
 * Declares the main backend's HTTP endpoints as annotated methods, which ApiProvider turns into
 * one cached proxy bound to the agent host URL. Each method returns a Flowable of the parsed
 * response, and with Retrofit's RxJava adapter nothing is sent until something subscribes. Paths
 * have no leading slash, so they are appended to the base URL's path rather than replacing it.
 * Paged lists take PageIndex and PageSize query pairs, and writes take a RequestBody whose media
 * type and content the caller builds.
 */
package com.gm.gumi.api;

import com.gm.gumi.model.BaseModel;
import com.gm.gumi.model.response.ApplyAuthTopUpResponse;
import com.gm.gumi.model.response.ApplyEntrustResponse;
import com.gm.gumi.model.response.CommonResultWithErrorResponse;
import com.gm.gumi.model.response.CommonStringResultResponse;
import com.gm.gumi.model.response.GetAliOSSAccessResponse;
import com.gm.gumi.model.response.GetAliOSSFileResponse;
import com.gm.gumi.model.response.GetAllByChargeTypeResponse;
import com.gm.gumi.model.response.GetAppStoreCheckArticlesResponse;
import com.gm.gumi.model.response.GetAppUpdateInfoResponse;
import com.gm.gumi.model.response.GetArticleListResponse;
import com.gm.gumi.model.response.GetBannerResponse;
import com.gm.gumi.model.response.GetContactUsResponse;
import com.gm.gumi.model.response.GetContractLatestInfoResponse;
import com.gm.gumi.model.response.GetCurrentUserContractsResponse;
import com.gm.gumi.model.response.GetCurrentUserDealRecordsResponse;
import com.gm.gumi.model.response.GetCurrentUserEntrustsResponse;
import com.gm.gumi.model.response.GetCurrentUserFavorStocksResponse;
import com.gm.gumi.model.response.GetFinancingTypeResponse;
import com.gm.gumi.model.response.GetFreeExperienceInfoResponse;
import com.gm.gumi.model.response.GetLianLianPayCreateOrderResponse;
import com.gm.gumi.model.response.GetMonthMatchRankingResponse;
import com.gm.gumi.model.response.GetNewbieTaskStatusResponse;
import com.gm.gumi.model.response.GetNewsResponse;
import com.gm.gumi.model.response.GetPaySetInfoResponse;
import com.gm.gumi.model.response.GetStockDetailResponse;
import com.gm.gumi.model.response.GetTenantInfoResponse;
import com.gm.gumi.model.response.GetTopUpRecordResponse;
import com.gm.gumi.model.response.GetUserCouponsResponse;
import com.gm.gumi.model.response.GetUserHoldingStockResponse;
import com.gm.gumi.model.response.GetUserInfoResponse;
import com.gm.gumi.model.response.GetUserLogsResponse;
import com.gm.gumi.model.response.GetVerifyCodeResponse;
import com.gm.gumi.model.response.GetVipRiskCertificationInfoResponse;
import com.gm.gumi.model.response.GetWithdrawCashRecordResponse;
import com.gm.gumi.model.response.LoginResponse;
import com.gm.gumi.model.response.RedEnvelopeDetailListResponse;
import com.gm.gumi.model.response.lottery.GetPrizeResponse;
import com.gm.gumi.model.response.lottery.LotteryLogsResponse;
import com.gm.gumi.model.response.lottery.UserLotteryInfoResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The Java parameter is named productType but is sent under the chargeType key, and only the
     * key string reaches the server.
     */
    @GET("api/services/app/product/GetAllByChargeType")
    Flowable<GetAllByChargeTypeResponse> getAllByChargeType(@Query("chargeType") int productType);

    /**
     * Paged news list that shares its path with getNewsListByMaxCount, which swaps the paging pair
     * for a maxCount value.
     */
    @GET("api/services/app/Article/GetAppAricleListOfNewAsync")
    Flowable<GetNewsResponse> getNewsList(
            @Query("typeId") int typeId,
            @Query("tenantId") int tenantId,
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize
    );

    /**
     * Both ids are primitive ints, so they are always sent, zero included.
     */
    @GET("api/services/app/Advert/GetAppAdvertListByCategory")
    Flowable<GetBannerResponse> getAdvertListByCategory(@Query("typeId") int typeId, @Query("tenantId") int tenantId);

    @GET("api/services/app/user/GetUserInfo")
    Flowable<GetUserInfoResponse> getUserInfo();

    /**
     * Registration mixes both styles: platform and channel go in the query string while the form
     * data goes in the body. A null platform or channel drops that key, since Retrofit skips null
     * query values.
     */
    @POST("Account/RegistByPhone")
    Flowable<BaseModel> registByPhone(@Query("platform") String platform, @Query("channel") String channel,
                               @Body RequestBody body);

    /**
     * A POST that carries only a query parameter and no body.
     */
    @POST("Common/GetVerifyCodeAsync")
    Flowable<GetVerifyCodeResponse> getVerifyCode(@Query("type") int type);

    /**
     * Login, SendRegistSms and RegistByPhone sit under Account/ rather than api/services/app, so
     * they resolve to a different part of the host.
     */
    @POST("Account/Login")
    Flowable<LoginResponse> login(@Body RequestBody body);

    @POST("Account/SendRegistSms")
    Flowable<BaseModel> sendRegistSms(@Body RequestBody body);

    /**
     * Differs from sendRegistSms only in its path, and both forward an opaque body whose contents
     * the caller decides.
     */
    @POST("api/services/app/user/SendSms")
    Flowable<BaseModel> sendSms(@Body RequestBody body);


    /**
     * These account changes return a bare BaseModel, so callers get no typed payload beyond what
     * BaseModel itself carries.
     */
    @POST("api/services/app/user/ResetPassword")
    Flowable<BaseModel> resetPassword(@Body RequestBody body);

    @POST("api/services/app/user/SetWithdrawPassword")
    Flowable<BaseModel> setWithdrawPassword(@Body RequestBody body);

    @POST("api/services/app/user/SetUserIdentity")
    Flowable<BaseModel> setUserIdentity(@Body RequestBody body);

    @POST("api/services/app/user/ResetPhoneNumber")
    Flowable<BaseModel> resetPhoneNumber(@Body RequestBody body);

    @POST("api/services/app/user/AddUserBankCard")
    Flowable<BaseModel> addUserBankCard(@Body RequestBody body);

    @POST("api/services/app/user/DeleteUserBankCard")
    Flowable<BaseModel> deleteUserBankCard(@Body RequestBody body);

    /**
     * Ints are always sent, so a page index of 0 goes out as 0 rather than being omitted.
     */
    @GET("api/services/app/user/GetUserLogs")
    Flowable<GetUserLogsResponse> getUserLogs(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize
    );

    /**
     * Status is a required int, so there is no way to leave the filter out and ask for every
     * status.
     */
    @GET("api/services/app/trading/GetCurrentUserContracts")
    Flowable<GetCurrentUserContractsResponse> getCurrentUserContracts(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("Status") int status
    );

    /**
     * Records for one contract, with the boolean sent as the text true or false.
     */
    @GET("api/services/app/trading/GetCurrentUserDealRecords")
    Flowable<GetCurrentUserDealRecordsResponse> getCurrentUserDealRecords(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("ContractId") int contractId,
            @Query("IsTodayOnly") boolean isTodayOnly

    );

    /**
     * Takes the same filters as the deal records plus IsCancelableOnly, and both flags are always
     * sent.
     */
    @GET("api/services/app/trading/GetCurrentUserEntrusts")
    Flowable<GetCurrentUserEntrustsResponse> getCurrentUserEntrusts(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("ContractId") int ContractId,
            @Query("IsTodayOnly") boolean IsTodayOnly,
            @Query("IsCancelableOnly") boolean IsCancelableOnly

    );

    @GET("api/services/app/trading/GetCurrentUserFavorStocks")
    Flowable<GetCurrentUserFavorStocksResponse> getCurrentUserFavorStocks();

    /**
     * Uses the lower-case key stockcode, unlike the PascalCase keys elsewhere, and query keys are
     * sent exactly as written.
     */
    @GET("api/services/app/stock/getQuote")
    Flowable<GetStockDetailResponse> getStockQuote(@Query("stockcode") String stockcode);

    /**
     * Asks for a presigned upload target for the file named fileName and returns the OSS access
     * model.
     */
    @GET("api/services/app/User/GetPresignedSetUserRiskCertification")
    Flowable<GetAliOSSAccessResponse> getPresignedRiskCertification(
            @Query("type") int type,
            @Query("fileName") String fileName
    );

    @GET("api/services/app/user/GetUserCoupons")
    Flowable<GetUserCouponsResponse> getUserCoupons(@Query("status") int status);

    @GET("api/services/app/user/GetUserRecharges")
    Flowable<GetTopUpRecordResponse> getUserRecharges(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize
    );

    @GET("api/services/app/user/GetUserWithdraws")
    Flowable<GetWithdrawCashRecordResponse> getUserWithdraws(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize
    );

    /**
     * Returns the typed ApplyAuthTopUpResponse, while the related confirmAuthRecharge and
     * applyAuthResentCode below return only BaseModel.
     */
    @POST("api/services/app/user/ApplyAuthRecharge")
    Flowable<ApplyAuthTopUpResponse> applyAuthRecharge(@Body RequestBody body);

    /**
     * Keyed by tenant, app name and channel, and a null name or channel is left out of the query.
     */
    @GET("api/services/app/Tenants/GetAppVersionInfo")
    Flowable<GetAppUpdateInfoResponse> getAppVersionInfo(@Query("tenantId") int tenantId,
                                                  @Query("name") String name,
                                                  @Query("channel") String channel);

    @POST("api/services/app/user/ConfirmAuthRecharge")
    Flowable<BaseModel> confirmAuthRecharge(@Body RequestBody body);

    @POST("api/services/app/user/ApplyAuthResentCode")
    Flowable<BaseModel> applyAuthResentCode(@Body RequestBody body);

    /**
     * The offline recharge and withdraw calls share CommonResultWithErrorResponse with the trading
     * calls further down.
     */
    @POST("api/services/app/user/CommitOfflineRecharge")
    Flowable<CommonResultWithErrorResponse> commitOfflineRecharge(@Body RequestBody body);

    /**
     * Sits under Capital/ outside the api/services tree and is a GET, so bank id, phone and amount
     * all travel in the query string. Money is a String, so the caller controls how it is
     * formatted.
     */
    @GET("Capital/ApplyLianlianWapPayCharge")
    Flowable<GetLianLianPayCreateOrderResponse> applyLianlianWapPayCharge(
            @Query("UserBankId") String bankId,
            @Query("UserBindedPhone") String bindPhone,
            @Query("Money") String money,
            @Query("IsMobile") int isMobile
    );

    @POST("api/services/app/user/CommitOfflineWithdraw")
    Flowable<CommonResultWithErrorResponse> commitOfflineWithdraw(@Body RequestBody body);

    @POST("api/services/app/user/CancelOfflineWithdraw")
    Flowable<CommonResultWithErrorResponse> cancelOfflineWithdraw(@Body RequestBody body);

    /**
     * The contract operations below each post a caller-built body and return
     * CommonResultWithErrorResponse.
     */
    @POST("api/services/app/trading/CloseContract")
    Flowable<CommonResultWithErrorResponse> closeContract(@Body RequestBody body);


    @POST("api/services/app/trading/SuperaddDepositMoney")
    Flowable<CommonResultWithErrorResponse> superaddDepositMoney(@Body RequestBody body);

    /**
     * Uses Trading with a capital T while its neighbours use trading, and the path is sent exactly
     * as written.
     */
    @POST("api/services/app/Trading/WithdrawProfitMoney")
    Flowable<CommonResultWithErrorResponse> withdrawProfitMoney(@Body RequestBody body);

    @POST("api/services/app/trading/ApplyContract")
    Flowable<CommonResultWithErrorResponse> applyContract(@Body RequestBody body);

    @GET("api/services/app/Tenants/GetPayInfo")
    Flowable<GetPaySetInfoResponse> getPayInfo(@Query("tenantId") int tenantId);

    /**
     * Returns CommonStringResultResponse rather than a dedicated tenant model.
     */
    @GET("api/services/app/Tenants/GetInfo")
    Flowable<CommonStringResultResponse> getTenantBasicInfo(
            @Query("tenantId") int tenantId,
            @Query("name") String name
    );

    /**
     * ids is a single query value, so several ids must already be joined into one string by the
     * caller.
     */
    @GET("api/services/app/Article/GetArticleListOfNewByIds")
    Flowable<GetAppStoreCheckArticlesResponse> getArticleListByIds(
        @Query("ids") String ids
    );

    /**
     * Posted with no body and no query parameters.
     */
    @POST("api/services/app/trading/ApplyFeeContractOfNewer")
    Flowable<CommonResultWithErrorResponse> applyFeeContractOfNewer();

    @GET("api/services/app/Tenants/GetContractType")
    Flowable<GetFinancingTypeResponse> getContractType(@Query("tenantId") int tenantId);

    @GET("api/services/app/trading/GetMonthMatchRankingAsync")
    Flowable<GetMonthMatchRankingResponse> getMonthMatchRanking();

    /**
     * Like applyFeeContractOfNewer, this is posted with no body and no parameters.
     */
    @POST("api/services/app/trading/ApplyMonthMatchContract")
    Flowable<CommonResultWithErrorResponse> applyMonthMatchContract();

    /**
     * Sent as contractId in lower camel case, unlike the ContractId key used by the list calls.
     */
    @GET("api/services/app/trading/GetContractLatestInfo")
    Flowable<GetContractLatestInfoResponse> getContractLatestInfo(@Query("contractId") int contractId);

    // ////////////////////////////////////////////////// 自选股

    @GET("api/services/app/Article/GetAppArticleListByCategoryIdAsync")
    Flowable<GetArticleListResponse> getArticleListByCategory(
            @Query("CategoryId") int categoryId,
            @Query("tenantId") int tenantId,
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize
    );

    /**
     * Adding and deleting a favourite both take an opaque body and return BaseModel.
     */
    @POST("api/services/app/trading/AddCurrentUserFavorStock")
    Flowable<BaseModel> addFavorStock(@Body RequestBody body);

    @POST("api/services/app/trading/DeleteCurrentUserFavorStock")
    Flowable<BaseModel> deleteFavorStock(@Body RequestBody body);


    // ////////////////////////////////////////////////// 新手任务

    @GET("api/services/app/User/GetUserNewComerStatus")
    Flowable<GetNewbieTaskStatusResponse> getNewbieTaskStatus();

    @GET("api/services/app/Free/GetFreeInfo")
    Flowable<GetFreeExperienceInfoResponse> getFreeInfo(@Query("tenantId") int tenantId);
    // ////////////////////////////////////////////////// 挂单
    @POST("api/services/app/trading/ApplyEntrust")
    Flowable<ApplyEntrustResponse> applyEntrust(@Body RequestBody body);

    @POST("api/services/app/trading/CancelEntrust")
    Flowable<BaseModel> cancelEntrust(@Body RequestBody body);

    // ////////////////////////////////////////////////// 持仓
    @GET("api/services/app/trading/GetCurrentUserHoldings")
    Flowable<GetUserHoldingStockResponse> getCurrentUserHoldings(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("ContractId") int ContractId
    );

    // ////////////////////////////////////////////////// 风险认证
    @GET("api/services/app/User/GetUserRiskCertificationPresigned")
    Flowable<GetVipRiskCertificationInfoResponse> getRiskCertificationPresigned();

    /**
     * Returns the OSS file model, which pairs with the presigned data fetched by
     * getRiskCertificationPresigned.
     */
    @POST("api/services/app/User/SetUserRiskCertification")
    Flowable<GetAliOSSFileResponse> setRiskCertification(@Body RequestBody body);

    // ////////////////////////////////////////////////// 关于我们

    @GET("api/services/app/Tenants/GetContactInfo")
    Flowable<GetContactUsResponse> getContactInfo(@Query("tenantId") int tenantId);

    // ////////////////////////////////////////////////// 有红包的

    @GET("api/services/app/User/GetUserRedEnvelopes")
    Flowable<RedEnvelopeDetailListResponse> getUserRedEnvelopes(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("ExchangeType") String ExchangeType,
            @Query("RecordType") String RecordType
    );


    /**
     * Uses the same path as getNewsList but sends maxCount in place of PageIndex and PageSize, so
     * the request carries a cap rather than a page.
     */
    @GET("api/services/app/Article/GetAppAricleListOfNewAsync")
    Flowable<GetNewsResponse> getNewsListByMaxCount(
            @Query("typeId") int typeId,
            @Query("tenantId") int tenantId,
            @Query("maxCount") int max
    );

    // /////////////////////////////////////////////// 抽奖面板

    @GET("api/services/app/Sweepstakes/GetCreateCoupons")
    Flowable<BaseModel> getCreateCoupons(@Query("Money") String Money);

    @GET("api/services/app/Sweepstakes/GetPrize")
    Flowable<GetPrizeResponse> getPrize();

    @GET("api/services/app/Sweepstakes/GetUserLotteryInfo")
    Flowable<UserLotteryInfoResponse> getUserLotteryInfo();

    /**
     * page and pageSize are renamed in Java but still go out as PageIndex and PageSize. A null
     * userName drops the UserName key.
     */
    @GET("api/services/app/Sweepstakes/GetLotteryLogs")
    Flowable<LotteryLogsResponse> getLotteryLogs(
            @Query("PageIndex") int page,
            @Query("PageSize") int pageSize,
            @Query("UserName") String userName
    );

    @GET("api/services/app/Tenants/GetAppTenantSiteInfos")
    Flowable<GetTenantInfoResponse> getTenantSiteInfos(@Query("tenantId") int tenantId);

    // 提现
    @GET("api/services/app/Sweepstakes/GetWithdrawmoney")
    Flowable<BaseModel> getWithdrawMoney(@Query("Money") String Money);

}
