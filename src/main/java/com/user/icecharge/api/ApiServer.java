/*
 * Declares the backend endpoints as a Retrofit interface, which ApiRetrofit turns into a proxy
 * using the base address in HOST. Each method maps to one relative path. GET methods send their
 * arguments as query parameters, and POST methods send a DTO serialized to JSON by the Gson
 * converter; one multipart method uploads an image. Every reply is parsed as a BaseResponse
 * wrapping the typed payload, and the RxJava2 adapter returns it as an Observable. Paging and id
 * arguments are passed as strings.
 */
package com.user.icecharge.api;

import com.user.icecharge.bean.AddCommentDtoIn;
import com.user.icecharge.bean.CarAddDtoIn;
import com.user.icecharge.bean.ChargeCalcDtoin;
import com.user.icecharge.bean.ChargeCalcFirstDtoIn;
import com.user.icecharge.bean.CodeLoginDtoin;
import com.user.icecharge.bean.LoginDtoIn;
import com.user.icecharge.bean.PersonUpdateDtoin;
import com.user.icecharge.bean.RegistDtoIn;
import com.user.icecharge.bean.SetPassDtoIn;
import com.user.icecharge.mvp.base.BaseData;
import com.user.icecharge.mvp.base.BaseResponse;
import com.user.icecharge.mvp.model.CarListModel;
import com.user.icecharge.mvp.model.CarTypeModel;
import com.user.icecharge.mvp.model.ChargPackInfoModel;
import com.user.icecharge.mvp.model.ChargeCalcHisModel;
import com.user.icecharge.mvp.model.ChargeCalcInfoModel;
import com.user.icecharge.mvp.model.ChargeCalcOneModel;
import com.user.icecharge.mvp.model.ChargeingModel;
import com.user.icecharge.mvp.model.ChargpackOrderModel;
import com.user.icecharge.mvp.model.ChargpackPayModel;
import com.user.icecharge.mvp.model.CollectStationModel;
import com.user.icecharge.mvp.model.LoginModel;
import com.user.icecharge.mvp.model.OrderInfoModel;
import com.user.icecharge.mvp.model.OrderListModel;
import com.user.icecharge.mvp.model.OrderPayModel;
import com.user.icecharge.mvp.model.PersonInfoModel;
import com.user.icecharge.mvp.model.StationCommentModel;
import com.user.icecharge.mvp.model.StationInfoModel;
import com.user.icecharge.mvp.model.StationListModel;
import com.user.icecharge.mvp.model.StationMapInfo;
import com.user.icecharge.mvp.model.TerminalInfoModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Calls return cold Observables: no request is sent until something subscribes, and each
 * subscription sends the request again. Because ApiRetrofit builds the adapter with create(), the
 * request runs on whichever thread subscribes. Paths carry no leading slash, so they resolve under
 * the path of HOST instead of replacing it. In uploadPic the int part has no RequestBody type, so
 * it goes through the Gson converter as a JSON body. The MultipartBody.Part is sent as the caller
 * built it and must carry its own name.
 */
public interface ApiServer {

    /**
     * Base address that ApiRetrofit reads into mBaseUrl. It must end with a slash, since Retrofit
     * rejects a base URL without one, and every endpoint path below is appended to it.
     */
    String HOST = "http://203.0.113.10:40000/";

    /**
     * 登录时发送验证码
     *
     * @param telno 电话号
     * @return
     */
    @GET("applogin/appLoginCode")
    Observable<BaseResponse<BaseData>> getLoginCode(@Query("phone") String telno);

    /**
     * 通过验证码登录
     *
     * @param data telno 电话号 code 验证码
     * @return
     */
    @POST("applogin/appLoginByCode")
    Observable<BaseResponse<String>> codeLogin(@Body CodeLoginDtoin data);

    /**
     * 注册时发送验证码
     *
     * @param telno 电话号
     * @return
     */
    @GET("applogin/appGetRegistCode")
    Observable<BaseResponse<BaseData>> getRegistCode(@Query("phone") String telno);

    /**
     * 注册
     *
     * @param data telno 电话号
     * @return
     */
    @POST("applogin/appRegist")
    Observable<BaseResponse<BaseData>> regist(@Body RegistDtoIn data);

    /**
     * 设置密码
     *
     * @param data id 用户id
     * @return
     */
    @POST("applogin/appModifyPassword")
    Observable<BaseResponse<BaseData>> setPass(@Body SetPassDtoIn data);

    /**
     * 登录
     *
     * @param data username password
     * @return
     */
    @POST("applogin/appLogin")
    Observable<BaseResponse<LoginModel>> login(@Body LoginDtoIn data);

    /**
     * 获取车厂商类型
     *
     * @return
     */
    @GET("car/getBrads")
    Observable<BaseResponse<List<CarTypeModel>>> getCarType();

    /**
     * 添加车信息
     *
     * @param data
     * @return
     */
    @POST("car/insertCarMsg")
    Observable<BaseResponse<BaseData>> addCar(@Body CarAddDtoIn data);

    /**
     * 修改车信息
     *
     * @param data
     * @return
     */
    @POST("car/updateCarMsg")
    Observable<BaseResponse<BaseData>> updateCar(@Body CarAddDtoIn data);

    /**
     * 获取车列表信息
     *
     * @return
     */
    @GET("car/getCarByCustomer")
    Observable<BaseResponse<CarListModel>> getCarList(@Query("page") String page);

    /**
     * 删除车
     *
     * @param carId
     * @return
     */
    @GET("car/deleteCar")
    Observable<BaseResponse<BaseData>> delCar(@Query("carId") String carId);

    /**
     * 获取订单列表
     *
     * @return
     */
    @GET("order/getOrders")
    Observable<BaseResponse<OrderListModel>> getOrders(@Query("page") String page);

    /**
     * 获取订单详细
     *
     * @return
     */
    @GET("order/getOrderDetail")
    Observable<BaseResponse<OrderInfoModel>> getOrderInfo(@Query("orderId") String orderId);

    /**
     * 获取充电计算试算信息
     *
     * @return
     */
    @GET("consume/toConsume")
    Observable<BaseResponse<ChargeCalcInfoModel>> getCalcInfo();

    /**
     * 按车辆获取电量信息
     *
     * @param carId
     * @return
     */
    @GET("consume/getPowerByCar")
    Observable<BaseResponse<ChargeCalcOneModel>> getCalcOne(@Query("carId") String carId);

    /**
     * 试算
     */
    @POST("consume/consumeAverage")
    Observable<BaseResponse<String>> calcData(@Body ChargeCalcDtoin data);

    /**
     * 保存信息
     */
    @POST("consume/fristSavaConsume")
    Observable<BaseResponse<BaseData>> saveCalcFirst(@Body ChargeCalcFirstDtoIn data);

    /**
     * 试算记录
     */
    @GET("consume/getConsumeByCusPage")
    Observable<BaseResponse<ChargeCalcHisModel>> getCalcHis(@Query("carId") String carId, @Query("page") String page);

    /**
     * 删除试算记录
     */
    @GET("consume/deleteConsumeByCus")
    Observable<BaseResponse<BaseData>> delCalcHis(@Query("consumeId") String consumeId);

    /**
     * 充值充电宝信息
     */
    @GET("cdb/getCDBAccount")
    Observable<BaseResponse<ChargPackInfoModel>> getChargPackInfo();

    /**
     * 获取充电宝历史记录
     */
    @GET("cdb/getRecharge")
    Observable<BaseResponse<ChargpackOrderModel>> getChargpackOrder(@Query("date") String date, @Query("page") String page);

    /**
     * 获取充电宝可支付金额
     */
    @GET("cdb/getCDBActivity")
    Observable<BaseResponse<List<ChargpackPayModel>>> getPackPay();

    /**
     * 支付充电宝
     * cdbid 选择的可支付方式商品id
     * payType 支付类型
     */
    @GET("cdb/cdbRecharge")
    Observable<BaseResponse<OrderPayModel>> payPackPay(@Query("cdbid") String cdbid, @Query("payType") String payType);

    /**
     * 获取个人收藏列表
     */
    @GET("personal/getCollection")
    Observable<BaseResponse<CollectStationModel>> getCollectList(@Query("page") String page);

    /**
     * 查询正在充电信息
     */
    @GET("order/getChargeMsg")
    Observable<BaseResponse<ChargeingModel>> getChargeMsg();

    /**
     * 终止充电
     */
    @GET("order/stopCharge")
    Observable<BaseResponse<BaseData>> stopCharge();

    /**
     * 查询充电订单详细信息
     */
    @GET("order/getCusBill")
    Observable<BaseResponse<OrderInfoModel>> getChargeingOrder();

    /**
     * 充电订单状态
     */
    @GET("order/ifToDetailMsg")
    Observable<BaseResponse<BaseData>> getState();

    /**
     * 支付充电费
     */
    @GET("weixin/wxPay")
    Observable<BaseResponse<OrderPayModel>> payOrder(@Query("totalFee") String totalFee,
                                                     @Query("chargerNo") String chargerNo,
                                                     @Query("payType") String payType,
                                                     @Query("elecType") String elecType,
                                                     @Query("subType") String subType);

    /**
     * 首页充电站列表
     *
     * @param lon
     * @param lat
     * @return
     */
    @GET("gaode/getDistinceByPoint")
    Observable<BaseResponse<List<StationListModel>>> getStationList(@Query("lon") String lon,
                                                                    @Query("lat") String lat);

    /**
     * 充电站详细信息
     *
     * @param stationNo
     * @return
     */
    @GET("gaode/getStationDetail")
    Observable<BaseResponse<StationInfoModel>> getStationInfo(@Query("stationNo") String stationNo);


    /**
     * 地图站点列表
     *
     * @return
     */
    @GET("gaode/getAllStationMsg")
    Observable<BaseResponse<List<StationMapInfo>>> getMapStationList();

    /**
     * 未完成的订单
     *
     * @return
     */
    @GET("order/getAll")
    Observable<BaseResponse<BaseData>> getData();

    /**
     * 添加收藏
     *
     * @param stationNo
     * @return
     */
    @GET("personal/addCollection")
    Observable<BaseResponse<BaseData>> addCollect(@Query("stationNo") String stationNo);

    /**
     * 删除收藏
     *
     * @param stationNo
     * @return
     */
    @GET("personal/deleteCollection")
    Observable<BaseResponse<BaseData>> delCollect(@Query("stationNo") String stationNo);

    /**
     * 终端信息
     *
     * @param stationNo
     * @return
     */
    @GET("gaode/getStationBranchs")
    Observable<BaseResponse<TerminalInfoModel>> getTerminalList(@Query("stationNo") String stationNo, @Query("page") String page);

    /**
     * 站点评论
     *
     * @param stationNo
     * @return
     */
    @GET("gaode/getCommentByStation")
    Observable<BaseResponse<StationCommentModel>> getComment(@Query("stationNo") String stationNo, @Query("page") String page);

    /**
     * 获取个人信息
     *
     * @return
     */
    @GET("personal/getPersonalMsg")
    Observable<BaseResponse<PersonInfoModel>> getPersonInfo();

    /**
     * 修该个人信息
     *
     * @param data carid 车id，offen 常用车；photo 头像编号
     * @return
     */
    @POST("personal/updateCustomer")
    Observable<BaseResponse<BaseData>> updatePerson(@Body PersonUpdateDtoin data);

    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("gaode/upload")
    Observable<BaseResponse<String>> uploadPic(@Part("uploadType") int type, @Part MultipartBody.Part imgFile);

    /**
     * 添加评论
     *
     * @param data stationNo 站点编号 comment 评论内容
     * @return
     */
    @POST("comment/insertComment")
    Observable<BaseResponse<String>> addComment(@Body AddCommentDtoIn data);
}
