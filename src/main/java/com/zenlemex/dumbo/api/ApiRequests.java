/*
 * Builds the signed request bodies for the app's server calls; it does not send them or read the
 * replies. Each public method starts a fresh map in the shared static result field. It then
 * gathers its own fields, plus values read from SpUtils such as userId, merchantCode and token,
 * into a params map, and adds a key entry. The sign is an MD5 taken over the hex of a SHA-1 of the
 * joined params. The params and sign then go to buildSignedParams or buildSignedStringParams,
 * which put the encoded JSON payload and fixed envelope fields into result. The login,
 * registration, password-change and SMS methods use a fixed key instead and fill the envelope
 * inline, with no token entry.
 */
package com.zenlemex.dumbo.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.DataEncoder;
import com.zenlemex.dumbo.util.Md5Hasher;
import com.zenlemex.dumbo.util.ShaHasher;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * API 接口请求工具类
 * 封装所有接口请求方法调用，不处理返回数据
 */
public class ApiRequests {

	/**
	 * Output map shared by every request method. Each public builder replaces it with a new
	 * HashMap at its start, the two build helpers add envelope entries to it, and the same
	 * reference is returned to the caller. The helpers never create it, so calling one directly
	 * writes into whatever map the last builder left, or throws a NullPointerException if no
	 * builder has run yet.
	 */
	static Map<String, Object> result;//所有请求在这里添加

	/**
	 * 提交支付宝绑定申请
	 * @param ZmerchantCode 商户ID
	 * @param ZmerchantName 被绑定商户名称
	 * @param type 绑定类型
	 * @param relationalType 关系类型
	 * @param proportion 分账比例
	 * @param channelCode 渠道编码
	 * @param alipayAccount 支付宝账号
	 * @param alipayName 支付宝名称
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> submitAlipayBinding(String ZmerchantCode, String ZmerchantName, String type, String relationalType, String proportion, String channelCode, String alipayAccount, String alipayName){
		// Any exception from the preference reads, hashing or encoding is caught and only printed.
		// The caller still gets result, which then holds only the envelope entries added before
		// the failure, possibly none. No exception ever reaches the caller, so an empty map is the
		// only sign of failure.
		try {
			// Each call gets a fresh map, so entries from an earlier request never carry into this
			// one. It must be assigned before buildSignedParams runs, because that helper writes
			// into this field rather than into a map of its own.
			result = new HashMap<String,Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			// userId and the other stored values come from SpUtils with an empty-string default. A
			// missing preference is therefore sent and signed as an empty value rather than left
			// out.
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// The stored merchantCode of the logged-in user is sent under the name paternal,
			// separate from the ZmerchantCode argument that names the other merchant.
			paramsData.put("paternal", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("ZmerchantCode", ZmerchantCode);
			paramsData.put("ZmerchantName", ZmerchantName);
			paramsData.put("type", type);
			paramsData.put("relationalType", relationalType);
			paramsData.put("proportion", proportion);
			paramsData.put("channelCode", channelCode);
			paramsData.put("alipayAccount", alipayAccount);
			paramsData.put("alipayName", alipayName);
			// The session token goes into the params as key. It is hashed into the sign and also
			// carried inside the encoded data. It must be added before the sign line, or the sign
			// would not cover it.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Read the sign chain inside out. joinParams turns the map into one string, sha1Digest
			// hashes it, and ShaHasher.bytesToHex renders that digest as text. md5Digest then
			// hashes that text, and Md5Hasher.bytesToHex renders the final sign. For a joined
			// string S the result is hex(md5(hex(sha1(S)))). Changing any param after this line
			// would leave the sign out of step with data.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Adds appVersion, the encoded JSON of paramsData, language, sign, tenant, terminal
			// and token to result. Its return value is ignored because it is the same map this
			// method returns below.
			buildSignedParams(paramsData, sign);

		} catch (Exception e) {
			// The stack trace is the only trace of a failure. The returned map may lack data and
			// sign, and callers see no exception.
			e.printStackTrace();
		}
		// Returns the static field, not a local copy, so a later builder call replaces what this
		// field points to. The map already handed out here is left as it is.
		return result;
	}

	/**
	 * 消息阅读标记
	 * @param messageId 消息编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> markMessageRead(String messageId){
		// Uses the same Object-typed path as submitAlipayBinding: joinParams for the sign, then
		// buildSignedParams for the envelope.
		try {
			// Reset first so buildSignedParams writes into an empty map.
			result = new HashMap<String,Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("messageId", messageId);
			// flag is always the literal "2"; callers cannot choose another value.
			paramsData.put("flag", "2");
			// The token key must be in place before the sign below is computed.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Same MD5-over-SHA-1 sign chain as the other builders, computed over the joined
			// params, key included.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills the shared result with the envelope and the encoded params.
			buildSignedParams(paramsData, sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the map filled above, or a partly filled one if an exception was printed.
		return result;
	}

	/**
	 * 查询交易记录
	 * @param id 记录ID
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryRecordById(int id){
		// The int id is boxed to an Integer in the Object-typed map, so Gson writes it as a JSON
		// number. queryRecordDetail, by contrast, sends its id as a string.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// id is stored as Integer; joinParams receives it as an object, not as text.
			paramsData.put("id",id);
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Signed after all three entries are present, key included.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope into result, which this method reset above.
			buildSignedParams(paramsData, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned whether or not the build succeeded.
		return result;
	}

	/**
	 * 更新商户昵称
	 * @param nickname 昵称
	 * @param nicknameType 昵称类型
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateNickname(String nickname,String nicknameType){
		// Uses a String-typed params map, so it signs through joinStringParams and finishes with
		// buildSignedStringParams. Both helper pairs put the same envelope keys; only the accepted
		// map type differs.
		try {
			// Reset before any params are built so the helper fills a clean map.
			result = new HashMap<String,Object>();
			
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// The stored merchantCode goes in under its own name here. Several other builders send
			// the same value as merchantNo.
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("nickname", nickname);
			// distinguish is always "0" for this request.
			paramsData.put("distinguish", "0");
			paramsData.put("nicknameType", nicknameType);
			// Token added as key before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// The String-map variant of the sign chain; the order of the digests is the same as in
			// joinParams-based builders.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope and the encoded string params into result.
			buildSignedStringParams(paramsData, sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same return as every builder: the shared result field.
		return result;
	}

	/**
	 * 审核APP的配置信息
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryAppUserFlag(){
		// Only the user id, a fixed flag and the key are sent; no caller input reaches the
		// request.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// appUserFlag is always "1".
			paramsData.put("appUserFlag","1");
			// key comes from the stored token, as in every session-bound builder.
			paramsData.put("key",  SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Computed after the three entries are in place.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// String-map helper, matching the Map<String, String> type of paramsData.
			buildSignedStringParams(paramsData, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result, empty if anything above threw.
		return result;
	}

	/**
	 * 设置支付密码
	 * @param payPassword 支付密码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> setPayPassword(String payPassword){
		// The pay password is hashed once on its own, and that hash is then hashed again as part
		// of the signed params.
		try {
			result = new HashMap<String, Object>();

			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The raw payPassword is replaced by the hex of its MD5 before it enters the map, so
			// the params carry only the digest text. A null payPassword would throw inside
			// md5Digest or earlier; the catch below prints it and an empty result is returned.
			String password = Md5Hasher.bytesToHex(md5.md5Digest(payPassword));

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId",  SpUtils.getInstance().get("userId", ""));
			paramsData.put("payPassword", password);
			// PasswordType, with a capital P, is always "0" here; resetPayPassword sends the same
			// key and value.
			paramsData.put("PasswordType", "0");
			// key is added after the hashed password, and both are covered by the sign below.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// A new Md5Hasher is used for the sign, separate from the one that hashed the
			// password.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// String-map helper for the String-typed params.
			buildSignedStringParams(paramsData, sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the shared result.
		return result;
	}

	/**
	 * 修改门店员工
	 * @param storeCode 门店编号
	 * @param role 员工角色
	 * @param nickname 员工昵称
	 * @param telLink 员工登录名
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateStoreStaff(String storeCode,String role,String nickname,String telLink){
		// Staff fields come from the arguments; the merchant and user identity come from stored
		// preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, String> paramsData = new HashMap<>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("storeCode",storeCode);
			paramsData.put("role",role);
			paramsData.put("nickname",nickname);
			paramsData.put("telLink",telLink);
			// merchantCode is passed through String.valueOf, which turns the stored value into
			// text for the String-typed map.
			paramsData.put("merchantCode",String.valueOf(SpUtils.getInstance().get("merchantCode","")));
			// Token added as key before the sign is taken.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over all seven entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Fills result with the envelope.
			buildSignedStringParams(paramsData,sign);
		} catch (Exception e){
			e.printStackTrace();
		}
		// Returned to the caller, who pairs it with the request.
		return result;
	}

	/**
	 * 审核APP系统中钱包和支付的配置信息
	 * @param flag 标识
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryLoginFlag(String flag){
		// The map is named paramsMap here, but it plays the same role as paramsData elsewhere and
		// follows the Object-typed path.
		try {
			result = new HashMap<String, Object>();
			 //待加密内容
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("userId", SpUtils.getInstance().get("userId", ""));
			// The stored loginName is sent alongside userId.
			paramsMap.put("loginName",SpUtils.getInstance().get("loginName",""));
			// flag comes from the caller unchanged.
			paramsMap.put("flag",flag);

			// key must be in the map before the sign line.
			paramsMap.put("key",  SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// joinParams is used because paramsMap is Object-typed.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsMap)))));

			// Object-map helper writes the envelope into result.
			buildSignedParams(paramsMap, sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result, partial if the build failed.
		return result;
	}

	/**
	 * 上传门店照片
	 * @param shopPhotoP 门头照片
	 * @param storePhotoP 收银台 照片
	 * @param storeCode 门店编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> uploadStorePhotos(String shopPhotoP,String storePhotoP,String storeCode){
		// The photo arguments are put in as the strings given; nothing here reads, loads or
		// encodes image data.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			// storeCode comes from the argument here, not from the stored preference some other
			// builders use.
			paramsData.put("storeCode",storeCode);
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("shopPhotoP",shopPhotoP);
			paramsData.put("storePhotoP",storePhotoP);
			// Token key added last, before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain over all five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e){
			e.printStackTrace();
		}
		// Same return contract as the other builders.
		return result;
	}

	/**
	 * 查询门店效益统计
	 * @param page 请求页码
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param dateMonth 查询月份
	 * @param role 门店权限
	 * @param storeCode 门店编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreStatistics(int page,String startDate,String endDate,String dateMonth,String role,String storeCode){
		// Paged query: the caller supplies the page and date filters, and the page size is fixed
		// here.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId",   SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("storeCode",storeCode);
			// page is the int argument, boxed to Integer; with page 2 the encoded JSON carries
			// "page":2 alongside "rows":10.
			paramsData.put("page",page);
			// rows is always 10 for this query; callers cannot change the page size.
			paramsData.put("rows",10);
			paramsData.put("startDate",startDate);
			paramsData.put("endDate",endDate);
			paramsData.put("dateMonth",dateMonth);
			paramsData.put("role",role);
			// key is added last; its position in the map does not matter because HashMap keeps no
			// insertion order and the sign is taken only after all puts.
			paramsData.put("key",   SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain over the ten entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result with the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e){
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 注册门店
	 * @param shopPhotoP 门店门头照
	 * @param storePhotoP 门店收银台照
	 * @param linkTel 联系人方式
	 * @param registType 注册类型
	 * @param cashierDesk 收银台编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> registerStore(String shopPhotoP,String storePhotoP,String linkTel,String registType,String cashierDesk){
		// Combines photo strings and contact data from the arguments with merchant, user and
		// aptitude values read from preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			// String.valueOf turns the stored merchantCode into text before it is put in.
			paramsData.put("merchantCode",String.valueOf(SpUtils.getInstance().get("merchantCode","")));
			paramsData.put("userId",SpUtils.getInstance().get("userId",""));
			paramsData.put("shopPhotoP",shopPhotoP);
			paramsData.put("storePhotoP",storePhotoP);
			paramsData.put("cashierDesk",cashierDesk);
			paramsData.put("linkTel",linkTel);
			paramsData.put("registType",registType);
			// The stored aptitude is parsed with Integer.valueOf. If the stored value is the empty
			// default or not numeric, a NumberFormatException is thrown. The catch prints it, and
			// the returned map stays empty because nothing had been added to result yet. For a
			// stored "2" the JSON carries "type":2 as a number.
			paramsData.put("type",Integer.valueOf(String.valueOf(SpUtils.getInstance().get("aptitude",""))));
			// Token key added after the parsed type.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hash = new ShaHasher();
			// The hasher is named hash here, but the chain is the same.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hash.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e){
			e.printStackTrace();
		}
		// Returns result, which is empty if the aptitude parse failed.
		return result;
	}

	/**
	 * 修改商户名称
	 * @param buLongName 商户名称
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateBusinessName(String buLongName){
		// Sends the new long name with the merchant identity from preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// The stored merchantCode is sent under the name merchantNo, not merchantCode.
			paramsData.put("merchantNo", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("buLongName",buLongName);
			// key is in place before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Object-map helper fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e){
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 修改门店资料
	 * @param storeName 门店名字
	 * @param region 地址编号
	 * @param address 详细地址
	 * @param linkName 联系人姓名
	 * @param linktel 联系人电话
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateStoreInfo(String storeName,String region,String address,String linkName,String linktel){
		// String-typed map, so the String helper pair is used.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			// merchantNo carries the stored merchantCode after String.valueOf.
			paramsData.put("merchantNo",String.valueOf(SpUtils.getInstance().get("merchantCode","")));
			paramsData.put("userId",SpUtils.getInstance().get("userId",""));
			paramsData.put("storeName",storeName);
			paramsData.put("region",region);
			paramsData.put("address",address);
			paramsData.put("linkName",linkName);
			// linktel, all lower case, is the wire name for the contact phone here.
			paramsData.put("linktel",linktel);



			// The token key goes in after the store fields; only its presence before signing
			// matters.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the eight entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e){
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询交易流水列表
	 * @param startDate 起始时间
	 * @param endDate 结束时间
	 * @param type 交易类型
	 * @param page 查询页码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryTransactionList(String startDate,String endDate,String type,int page) {
		// Paged transaction query filtered by the caller's date range and type.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("startDate", startDate);
			paramsData.put("endDate", endDate);
			paramsData.put("type", type);
			// page is boxed to Integer and sent as a number.
			paramsData.put("page", page);
			// Page size fixed at 10.
			paramsData.put("rows", 10);
			// key added before the sign.
			paramsData.put("key", SpUtils.getInstance().get( "token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills the envelope into result.
			buildSignedParams(paramsData, sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
			// Returns result whether the build succeeded or not.
			return result;
	}

	/**
	 * 查询城市列表
	 * @param provinceCode  地域编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryCitiesByProvince(String provinceCode){
		// Only provinceCode comes from the caller; the identity fields come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("provinceCode",provinceCode);
			// Token key added last.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询商户进件信息
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantInfo(){
		// Sends only identity fields and key; there are no caller inputs.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			// key must precede the sign line.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询商户信息
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantProfile(){
			// Builds the same three fields as queryMerchantInfo; nothing in this method tells the
			// two requests apart.
			try {
				result = new HashMap<String, Object>();
				//待加密内容
				Map<String, Object> paramsData = new HashMap<String, Object>();
				paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
				paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
				// Token key added before signing.
				paramsData.put("key", SpUtils.getInstance().get("token", ""));

				Md5Hasher md5Hasher = new Md5Hasher();
				ShaHasher hasher = new ShaHasher();
				// Same sign chain.
				String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

				// Writes the envelope into result.
				buildSignedParams(paramsData,sign);
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Returns result.
		return result;
	}

	/**
	 * 校验银行卡
	 * @param cardBin 银行卡BIN
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryCardBin(String cardBin){
		// The caller's cardBin is sent with the stored identity fields.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("cardBin",cardBin);
			// key is put directly before the hashers are created; it must be present when the sign
			// is taken.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));
			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills the envelope.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}


	/**
	 * 查询用户下所有子账号列表
	 * @param page 页码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryChapterPage(Integer page){
		// Paged list keyed only by the stored userId.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// page is an Integer object here, not an int, so a null argument is put into the map
			// as null.
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 商户更新登录密码
	 * @param newPwd 登录密码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> changePassword(String newPwd){
		// Hashes the new login password, then signs it together with the user id and token.
		try {
			result = new HashMap<String, Object>();

			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The plain newPwd is replaced by the hex of its MD5 before it enters the params.
			String password = Md5Hasher.bytesToHex(md5.md5Digest(newPwd));
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId",  SpUtils.getInstance().get("userId", ""));
			paramsData.put("password",password);
			// Token key added after the hashed password.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 重置支付密码
	 * @param payPassword 重置支付密码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> resetPayPassword(String payPassword){
		// Unlike setPayPassword, this uses an Object-typed map. It therefore goes through
		// joinParams and buildSignedParams, and it also sends the stored loginName.
		try {
			result = new HashMap<String, Object>();

			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The pay password is sent as the hex of its MD5.
			String password = Md5Hasher.bytesToHex(md5.md5Digest(payPassword));

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("loginName",SpUtils.getInstance().get("loginName", ""));
			paramsData.put("userId",SpUtils.getInstance().get("userId", ""));
			paramsData.put("payPassword",password);
			// PasswordType is fixed at "0", the same as in setPayPassword.
			paramsData.put("PasswordType","0");
			// key is added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills the envelope.
			buildSignedParams(paramsData,sign);


		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 修改用户手机号
	 * @param telLink 联系人电话
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateTelLink(String telLink){
		// The new phone number comes from the caller; the identity comes from preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("telLink",telLink);
			// Token key added last.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 查询渠道账单
	 * @param page 请求页码
	 * @param startDate 起始日期
	 * @param endDate 结束日期
	 * @param dateMonth  月份
	 * @param channelCode 渠道编码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryChannelBills(int page,String startDate,String endDate,String dateMonth,String channelCode){
		// Paged channel bill query filtered by dates, month and channel.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId",SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("startDate",startDate);
			paramsData.put("endDate",endDate);
			paramsData.put("channelCode",channelCode);
			paramsData.put("dateMonth",dateMonth);
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			// key is put in before the sign is computed on the next lines.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));
			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the nine entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));
			// Fills the envelope.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 上传商户门头照
	 * @param photodoor 商户照片
	 * @param merchantCode 商户编号
	 * @param doorPhotoType 照片类型
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> uploadDoorPhoto(String photodoor,String merchantCode,String doorPhotoType){
		// Here merchantCode comes from the argument rather than from preferences, so the caller
		// chooses which merchant the photo belongs to.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("merchantCode",merchantCode);
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("photodoor",photodoor);
			paramsData.put("doorPhotoType",doorPhotoType);
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询用户联系人方式
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryTelLink(){
		// Sends no caller input; the phone value comes from stored preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// telLink is filled from the stored loginName, not from a separate phone preference.
			paramsData.put("telLink",SpUtils.getInstance().get("loginName", ""));
			// key added before signing.
			paramsData.put("key",SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 绑定银行卡
	 * @param cardNumber 银行卡卡号
	 * @param cardFlag 真实姓名
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> bindCard(String cardNumber,String cardFlag){
		// Combines the caller's card number and holder field with stored identity and agent
		// values.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			// agentId is read from the stored cardDataAgentId and passed through String.valueOf
			// before being put in.
			paramsData.put("agentId", String.valueOf(SpUtils.getInstance().get("cardDataAgentId", "")));
			paramsData.put("cardNumber",cardNumber);
			paramsData.put("cardFlag",cardFlag);
			// Token key added last.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询代理商下的商户
	 * @param agentId  代理商
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryAgentMerchants(String agentId){
		// The caller supplies agentId; user and merchant come from preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId",SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode", ""));
			paramsData.put("agentId",agentId);
			// key added before the sign.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询商户基本信息
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantBasic(){
		// Identity-only request with no caller input.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId",SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode", ""));
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 获取商户概览
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantSummary(){
		// Sends the same three identity fields as queryMerchantBasic.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId",SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode", ""));
			// key in place before the sign.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign chain over userId, merchantCode and key.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
			// Returns result.
			return result;
	}

	/**
	 * 查询用户基本信息
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryUserBasic(){
		// Sends only userId and key, through the String-typed path.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询用户权限信息
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryUserConfig(){
		// Same two fields as queryUserBasic; nothing in this method tells the two apart.
		try {
			result = new HashMap<String, Object>();
			
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the two entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Fills result.
			buildSignedStringParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询用户设置选项
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryUserSettings(){
		// Same two fields again, through the String-typed path.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// Token key added before the sign.
			paramsData.put("key", SpUtils.getInstance().get("token" , ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over userId and key.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope.
			buildSignedStringParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 渠道列表
	 * @param channelCode 渠道编号
	 * @param page 第几页
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryChannelList(String channelCode,int page){
		// Paged channel list filtered by the caller's channel code.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("channelCode", channelCode);
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			// key added before signing.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 订单详情
	 * @param orderNumber 订单编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryOrderDetail(String orderNumber) {
		// Looks up one order by the caller's order number through the String-typed path.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// The orderNumber argument is sent under the name myrderNumber.
			paramsData.put("myrderNumber",orderNumber);
			// Token key added before signing.
			paramsData.put("key",SpUtils.getInstance().get("token",""));


			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 *  MccCode查询商户行业
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMccList(){
		// Sends no caller input; the code value comes from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// mccCode is filled from the preference stored under mcc.
			paramsData.put("mccCode", SpUtils.getInstance().get("mcc",""));
			// key added before the sign.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();

		}
		// Returns result.
		return result;
	}

	/**
	 * 用户信息详情
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryUserInfo(){
		// Sends userId and key through the Object-typed path.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token" ,""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 校验短信验证码
	 * @param phone 手机号
	 * @param code 验证码
	 * @param type 验证码类型
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> verifySmsCode(String phone,String code,String type){
		// Works without a session: no stored values are read. The envelope is built inline, so it
		// has no appVersion and no token entry.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("phone", phone);
			paramsData.put("type", type);
			paramsData.put("code", code);
			// appType is always "B".
			paramsData.put("appType","B");
			// key here is a fixed literal rather than the stored token, so the sign depends only
			// on the arguments and constants.
			paramsData.put("key", "YOUR_SIGN_KEY");


			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Same sign chain, computed over phone, type, code, appType and the literal key.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// The JSON of the params is encoded and put under data directly, without calling
			// either build helper.
			result.put("data",DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language","zh");
			result.put("sign",sign);
			result.put("tenant","platform");
			// terminal is the last envelope entry; no token is added for this request.
			result.put("terminal","Android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result, which holds only what was added before any failure.
		return result;
	}

	/**
	 * 修改商户代理商
	 * @param agentId 代理商编号
	 * @param agentName 代理商名称
	 * @return  请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateAgent(String agentId,String agentName){
		// The caller supplies the new agent id and name; user and merchant come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("agentId", agentId);
			paramsData.put("agentName", agentName);
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 绑定设备
	 * @param deviceName 设备编号
	 * @param flag 操作标识
	 * @param oldDeviceName 原设备编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> bindDevice(String deviceName,String flag,String oldDeviceName){
		// Device fields come from the caller; user, merchant and store come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			// storeCode is read from the stored preference, not passed in.
			paramsData.put("storeCode",SpUtils.getInstance().get("storeCode",""));
			paramsData.put("deviceName",deviceName);
			paramsData.put("flag",flag);
			paramsData.put("oldDeviceName",oldDeviceName);
			// key added before the sign.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the seven entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 绑定代理商的银行卡
	 * @param agentId 代理商编号
	 * @param cardNum 银行卡编号
	 * @param cardFlag 真实姓名
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> bindAgentCard(String agentId,String cardNum,String cardFlag){
		// Card fields and agentId come from the caller; identity comes from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("agentId", agentId);
			// The card number is sent as cardNum here, whereas bindCard sends cardNumber.
			paramsData.put("cardNum",cardNum);
			paramsData.put("cardFlag",cardFlag);
			// Token key added last.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 设置门店状态
	 * @param type 门店状态
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateStoreState(String type){
		// Only the new state comes from the caller; the store identity and flag are read from
		// preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("storeCode",SpUtils.getInstance().get("storeCode",""));
			// flag is filled from the stored storeFlg.
			paramsData.put("flag",SpUtils.getInstance().get("storeFlg",""));
			// The type argument is sent under the name state.
			paramsData.put("state", type);

			// key added before signing.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 系统公告置顶
	 * @param page 页码
	 * @param title  公告标题
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryNoticeList(int page,String title){
		// Paged notice query filtered by title.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// Page size is 15 here, the one list in this class that does not use 10.
			paramsData.put("rows",15);
			paramsData.put("page",page);
			paramsData.put("title",title);
			// Token key added before the sign.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

    /**
	 * 查询门店详情
     * @param merchantCode 商户编号
     * @param storeCode 门店编号
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreDetail(String merchantCode,String storeCode){
		// Both merchantCode and storeCode come from the arguments; only userId and the token come
		// from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId",SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",merchantCode);
			paramsData.put("storeCode",storeCode);
			// The token is passed through String.valueOf before being put in as key.
			paramsData.put("key",String.valueOf(SpUtils.getInstance().get("token","")));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}


	/**
	 * 获取当期门店某一天到今天的营收数据信息
	 * @param startOffset 起始日期
	 * @param endOffset 结束日期
	 * @param dateType 数据类型
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryDateRangeStats(int startOffset, int endOffset,String dateType){
		// The two offsets are turned into date strings by AppUtils helpers, and the request
		// carries those strings rather than the raw numbers.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();

			// merchantCode goes through String.valueOf for the String-typed map.
			paramsData.put("merchantCode",String.valueOf(SpUtils.getInstance().get("merchantCode","")));
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// startDay comes from AppUtils.getPastDate and endDay from AppUtils.getPastDateString,
			// two different helpers, each given its own offset. Because the map is String-typed,
			// both results are put in as text.
			paramsData.put("startDay",AppUtils.getPastDate(startOffset));
			paramsData.put("endDay",AppUtils.getPastDateString(endOffset));
			paramsData.put("dateType",dateType);
			// key added after the dates.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Fills result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询门店信息
	 * @param storeCode 门店编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreInfo(String storeCode){
		// The caller chooses the store; merchant and user come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("storeCode", storeCode);
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 首页消息加急提醒
	 * @param page 请求页码
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMessageList(Integer page){
		// Paged message query with fixed type filters.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			// messageType and usertype are both always "1".
			paramsData.put("messageType", "1");
			paramsData.put("usertype", "1");
			paramsData.put("page", page);
			// Page size fixed at 10.
			paramsData.put("rows", 10);
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询交易记录数据
	 * @param page 请求页码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryRecordsPage(int page){
		// Paged query keyed only by the stored userId.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", "") );
			// rows is put before page; the order does not matter because HashMap keeps none and
			// the sign is taken after all puts.
			paramsData.put("rows", 10);
			paramsData.put("page", page);
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询通知列表
     * @param flag 通知标识
     * @param page  请求页码
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryFlagPage(String flag, Integer page){
		// Paged query filtered by the caller's flag.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("flag",flag);
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			// key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询交易记录详情
	 * @param id 记录编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryRecordDetail(String id){
		// The id here is a String, so Gson writes it as a JSON string, unlike the Integer id of
		// queryRecordById.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("id", id);
			// Token key added before the sign.
			paramsData.put("key",SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}


	/**
	 * 查询订单支付结果
	 * @param orderNum 订单编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryOrderStatus(String orderNum) {
		// Checks one order by the caller's order number through the String-typed path.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("userId",  SpUtils.getInstance().get("userId",""));
			paramsData.put("orderNum",orderNum);
			// key added before signing.
			paramsData.put("key",  SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Fills result.
			buildSignedStringParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 商户登录
     * @param password 登录密码
     * @param phone 手机号码
     * @param userType 用户类型
     * @param textPwd 明文密码
     * @param loginFlag 登录标识
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> loginWithPassword(String password, String phone, String userType,
														String textPwd,String loginFlag) {
		// Login builder with a fixed key. Unlike the other fixed-key builders, it adds appVersion
		// to the envelope; like them, it has no token entry.
		try {
			result = new HashMap<String, Object>();
			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The digest bytes are kept here and turned into hex when put under password.
			byte[] encrypteddata = md5.md5Digest(password);

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("loginName", phone);
			paramsData.put("password", Md5Hasher.bytesToHex(encrypteddata));
			// appType is always "B".
			paramsData.put("appType", "B");
			paramsData.put("userType", userType);
			paramsData.put("textPassword", textPwd);
			paramsData.put("loginFlag", loginFlag);
			// A fixed literal key is used, since no session token exists before login.
			paramsData.put("key", "YOUR_SIGN_KEY");


			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries, with the literal key included.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// appVersion is read through getAppVersionName from the application context, and is an
			// empty string if the package lookup fails.
			result.put("appVersion",getAppVersionName(BaseApplication.getApp()));
			// Encodes the params JSON directly instead of calling a build helper.
			result.put("data", DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language", "zh");
			result.put("sign", sign);
			result.put("tenant", "platform");
			// The envelope ends here without a token entry.
			result.put("terminal", "Android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}


	/**
	 * 获取当前版本
	 */
	private static String getAppVersionName(Context context) {
		// Starts as an empty string, so a failed lookup yields "" rather than null.
		String versionName = "";
		// The PackageManager comes from the given context; the builders pass
		// BaseApplication.getApp().
		PackageManager pm = context.getPackageManager();
		try {
			// Looks up this app's own package, with flags 0 because only the version name is read.
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

			// toString on the versionName String returns the same text.
			versionName = packageInfo.versionName.toString();

		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the error is printed and the empty default is returned.
			e.printStackTrace();
		}
		// Returns the version name or "".
		return versionName;
	}


	/**
	 * 查询业务员下的商户订单信息
	 * @param conditions 订单类型
	 * @param conditionsType 订单类型
	 * @param minTrad 手续费范围
	 * @param maxTrad 手续费范围
	 * @param minMoney 手续费范围
	 * @param maxMoney 手续费范围
	 * @param page 页码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> querySalesmanOrders(String conditions, String conditionsType, String minTrad, String maxTrad, String minMoney, String maxMoney, int page){
		// Paged order query filtered by the caller's condition and range arguments, sent with
		// salesman identity from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
 			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
 			// salemansPhone is filled from the stored loginName.
 			paramsData.put("salemansPhone",SpUtils.getInstance().get("loginName",""));
 			// saleManId is read from its own stored preference.
 			paramsData.put("saleManId",SpUtils.getInstance().get("saleManId",""));
 			paramsData.put("conditions",conditions);
 			paramsData.put("conditionsType",conditionsType);
 			paramsData.put("minTrad",minTrad);
 			paramsData.put("maxTrad",maxTrad);
 			paramsData.put("minMoney",minMoney);
 			paramsData.put("maxMoney",maxMoney);
 			paramsData.put("page",page);
 			// Page size fixed at 10.
 			paramsData.put("rows",10);
 			paramsData.put("key", SpUtils.getInstance().get("token",""));

		 	Md5Hasher md5Hasher = new Md5Hasher();
		 	ShaHasher hasher = new ShaHasher();
		 	// Sign over the twelve entries.
		 	String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

		 	// Writes the envelope.
		 	buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询门店订单情况
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @param page 请求页数
	 * @param channelCode 渠道编码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreOrders(String startDate,String endDate,int page,String channelCode){
		// Paged store order query filtered by dates and channel; the store comes from preferences.
		try {
			result = new HashMap<String, Object>();

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
 			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
 			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
 			paramsData.put("startDate",startDate);
 			paramsData.put("endDate",endDate);
 			// flag is always "1" here, whereas queryStoreOrderStats takes it from the caller.
 			paramsData.put("flag","1");
 			// storeInfoFlag carries the stored storeFlg.
 			paramsData.put("storeInfoFlag",SpUtils.getInstance().get("storeFlg",""));
 			paramsData.put("storeCode",SpUtils.getInstance().get("storeCode",""));
 			paramsData.put("page",page);
			paramsData.put("channelCode",channelCode);
 			// Page size fixed at 10.
 			paramsData.put("rows",10);
 			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the twelve entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 创建二级商户
     * @param merchantName 二级商户名字
     * @param merId 渠道商户ID
     * @param describe 描述
     * @param proportion 比例
     * @param ledgerType 账本类型
     * @param channelCode 渠道编码
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> createMerchant(String merchantName, String merId, String describe,
													 String proportion, String ledgerType,String channelCode){
		// Business fields come from the caller; user and merchant come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("merchantName", merchantName);
			paramsData.put("merId", merId);
			paramsData.put("describe",describe);
			paramsData.put("proportion",proportion);
			paramsData.put("ledgerType",ledgerType);
			paramsData.put("channelCode",channelCode);
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the nine entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询门店订单情况(头部数据)
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @param flag 请求类型
	 * @param page 请求页数
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreOrderStats(String startDate,String endDate,String flag,int page){
		// Same field set as queryStoreOrders, except that flag comes from the caller and there is
		// no channelCode.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("startDate",startDate);
			paramsData.put("endDate",endDate);
			// The caller's flag goes in unchanged.
			paramsData.put("flag",flag);
			paramsData.put("storeInfoFlag",SpUtils.getInstance().get("storeFlg",""));
			paramsData.put("storeCode",SpUtils.getInstance().get("storeCode",""));
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the ten entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 拼接最终的请求参数
	 * @param paramsData 请求参数
	 * @param sign 签名
	 */
	public static Map<String, Object> buildSignedStringParams(Map<String, String> paramsData, String sign) {

        // String-map counterpart of buildSignedParams. It puts seven entries into the shared
        // result field, which the calling builder must already have reset; it creates no map of
        // its own. The sign is taken as given, so it has to have been computed over the same
        // paramsData encoded here. appVersion is looked up again on every call.
        result.put("appVersion",getAppVersionName(BaseApplication.getApp()));
        // The params map is turned to JSON with Gson, and DataEncoder.encode turns that JSON into
        // the data value.
        result.put("data",DataEncoder.encode(new Gson().toJson(paramsData)));
		result.put("language","zh");
		result.put("sign",sign);
		// tenant and terminal are fixed for every request.
		result.put("tenant","platform");
		result.put("terminal","Android");
		// The token is sent again in plain form in the envelope, besides being inside data as key.
		result.put("token",SpUtils.getInstance().get("token",""));

		// Returns the same result map the caller already holds.
		return result;
	}

	/**
	 * 查询门店交易记录
	 * @param startDate 起始时间
	 * @param endDate 结束时间
	 * @param page 请求第几页
	 * @param storeCode 门店编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreRecords(String startDate,String endDate,String storeCode,int page){
		// Paged store record query; here storeCode comes from the caller.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("startDate",startDate);
			paramsData.put("endDate",endDate);
			paramsData.put("storeCode",storeCode);
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			// key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));


			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the eight entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 拼接最终的请求参数
	 * @param paramsData 请求参数
	 * @param sign 签名
	 */
	public static Map<String, Object> buildSignedParams(Map<String, Object> paramsData, String sign) {

		// Object-map counterpart of buildSignedStringParams, putting the same seven entries into
		// the shared result field. The calling builder must have reset result beforehand, and must
		// have computed sign over this same paramsData.
		result.put("appVersion", getAppVersionName(BaseApplication.getApp()));
        // Gson serializes boxed numbers as JSON numbers and strings as JSON strings before
        // DataEncoder.encode runs.
        result.put("data",DataEncoder.encode(new Gson().toJson(paramsData)));
		result.put("language", "zh");
		result.put("sign",sign);
		result.put("tenant", "platform");
		result.put("terminal", "Android");
		// The stored token is added in plain form alongside the encoded data.
		result.put("token", SpUtils.getInstance().get("token",""));

		// Returns the shared result map.
		return result;
	}

	/**
	 * 发起退款请求
	 * @param refundPass 退款密码
	 * @param orderNum 订单编号
	 * @param amt 退款金额
	 * @param storeCode 门店编号
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> refundOrder(String refundPass, String orderNum, String amt,String storeCode) {

		// Hashes the refund password and combines it with order, amount and store details.
		try {
			result = new HashMap<String, Object>();
			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The refund password is sent as the hex of its MD5.
			String refundPassword = Md5Hasher.bytesToHex(md5.md5Digest(refundPass));

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			// The stored merchantCode is sent under the name merchantNo.
			paramsData.put("merchantNo",  SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("refundPass", refundPassword);
			paramsData.put("orderNum", orderNum);
			paramsData.put("storeCode", storeCode);
			// storeName comes from preferences, while storeCode comes from the argument.
			paramsData.put("storeName", SpUtils.getInstance().get("storeName",""));
			paramsData.put("userId",  SpUtils.getInstance().get("userId",""));
			// amt is the caller's string, put in as given with no parsing.
			paramsData.put("amt", amt);
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// String-map sign chain over the eight entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Writes the envelope.
			buildSignedStringParams(paramsData,sign);


		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询门店列表
	 * @param page 请求页码
	 * @param keyWords 关键字
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryStoreList(int page, String keyWords) {
		// Paged store list filtered by the caller's keyword.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// The keyWords argument is sent under the name storeCode.
			paramsData.put("storeCode",keyWords);
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 查询商户余额
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantBalance(){
		// Identity-only request with no caller input.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			// Token key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 获取商户结算账户
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantAccount(){
		// Same three identity fields as queryMerchantBalance.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			// key added before the sign.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 创建商户账户
	 * @param openingCode 开户行编号
	 * @param openingBank 开户行名称
	 * @param branchBank 支行名称
	 * @param accountCode 账号
	 * @param accountType 账户类型
	 * @param bankCardZ 银行卡照片
	 * @param accountName 户名
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> createBankAccount(String openingCode,String openingBank,String branchBank,
														String accountCode,Integer accountType,String bankCardZ,String accountName){
		// Bank account fields come from the caller; identity and token come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
			// key is put before the account fields. This is fine, because every entry is in place
			// before the sign line and HashMap keeps no insertion order.
			paramsData.put("key", SpUtils.getInstance().get("token",""));
			paramsData.put("openingCode", openingCode);
			paramsData.put("openingBank",openingBank);
			paramsData.put("branchBank", branchBank);
			paramsData.put("accountCode", accountCode);
			// accountType is an Integer, so it is sent as a JSON number.
			paramsData.put("accountType", accountType);
			paramsData.put("bankCardZ", bankCardZ);
			paramsData.put("accountName", accountName);

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the ten entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 注册用户
	 * @param password 密码
	 * @param loginName 登录名（手机号）
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> registerUser(String password, String loginName) {
		// Registration builder with a fixed key; no stored values are read, and the envelope is
		// built inline without appVersion or token.
		try {
			result = new HashMap<String, Object>();
			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The password digest is kept as bytes and turned into hex below.
			byte[] encrypteddata = md5.md5Digest(password);

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("loginName", loginName);
			paramsData.put("osType", "1");
			// registType is "0" here, whereas registerSalesman sends "1".
			paramsData.put("registType", "0");
			paramsData.put("password", Md5Hasher.bytesToHex(encrypteddata));
			paramsData.put("appType", "B");
			// A fixed literal key, because there is no session yet.
			paramsData.put("key", "YOUR_SIGN_KEY");

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));


			// Encodes the params JSON directly into data.
			result.put("data", DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language", "zh");
			result.put("sign", sign);
			result.put("tenant", "platform");
			// The envelope ends without a token entry.
			result.put("terminal", "Android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 完善商户个人信息
	 * @param merchantName 商户名字
	 * @param note 未参与请求
	 * @param linkTel 联系人方式
	 * @param service 联系人备注
	 * @param mccCode MCC编号
	 * @param address 所在区域
	 * @param addressDetail 详细地址
	 * @param type 资质类型
	 * @param openType 开通方式
	 * @param salesManPhone 业务员手机号
	 * @param email 电子邮箱
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateMerchantProfile(String merchantName,String note,String linkTel,String service,String mccCode,String address,String addressDetail,Integer type,
															String openType,String salesManPhone,String email){
		// Profile fields come from the caller; userId and saleManId come from preferences. The
		// note parameter is not put into the map.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantName",merchantName);
			paramsData.put("linkTel",linkTel);
			paramsData.put("service",service);
			paramsData.put("mccCode",mccCode);
			paramsData.put("address",address);
			paramsData.put("email",email);
			paramsData.put("addressDetail",addressDetail);
			// The Integer type is turned into text with String.valueOf, so type 3 is sent as "3"
			// and a null type as "null".
			paramsData.put("type",String.valueOf(type));
			paramsData.put("openType",openType);
			paramsData.put("salesManPhone",salesManPhone);
			// saleManId is read from preferences, not passed in.
			paramsData.put("saleManId",SpUtils.getInstance().get("saleManId",""));
			// Token key added last.
			paramsData.put("key",SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the thirteen entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 注册业务员账号
	 * @param password 登录密码
	 * @param loginName 登录名（手机号）
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> registerSalesman(String password, String loginName) {
		// Uses an Object-typed map but builds the envelope inline, like the other fixed-key
		// registration builders.
		try {
			result = new HashMap<String, Object>();
			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The password digest is kept as bytes and hex-encoded below.
			byte[] encrypteddata = md5.md5Digest(password);

			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("loginName", loginName);
			paramsData.put("osType", "1");
			// registType is "1" here.
			paramsData.put("registType", "1");
			paramsData.put("password", Md5Hasher.bytesToHex(encrypteddata));
			// salesManPhone comes from the stored loginName of the current user, who registers the
			// new account.
			paramsData.put("salesManPhone",SpUtils.getInstance().get("loginName",""));
			paramsData.put("saleManId",SpUtils.getInstance().get("saleManId",""));
			paramsData.put("appType", "B");
			// A fixed literal key rather than the stored token.
			paramsData.put("key", "YOUR_SIGN_KEY");

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain over the eight entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Encodes the params into data without a build helper.
			result.put("data", DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language", "zh");
			result.put("sign", sign);
			result.put("tenant", "platform");
			// The envelope has no appVersion and no token entry.
			result.put("terminal", "Android");


		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 提交意见反馈
     * @param opinionPicture 图片编号
     * @param opinion 意见内容
     * @param remarks 描述
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> submitFeedback(String opinionPicture,String opinion,String remarks){
		// Feedback fields come from the caller; userId and loginName come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("opinionPicture",opinionPicture);
			paramsData.put("opinion",opinion);
			paramsData.put("remarks",remarks);
			paramsData.put("loginName",SpUtils.getInstance().get("loginName",""));
			// Token key added before signing.
			paramsData.put("key",SpUtils.getInstance().get("token" ,""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the six entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询下级商户列表
	 * @param page 请求页码
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantPage(Integer page){
		// Paged list for the stored merchant.
		try {
				result = new HashMap<String, Object>();
				//待加密内容
				Map<String, Object> paramsData = new HashMap<String, Object>();
				paramsData.put("userId", SpUtils.getInstance().get("userId",""));
				// The stored merchantCode is sent as merchantNo.
				paramsData.put("merchantNo", SpUtils.getInstance().get("merchantCode",""));
				paramsData.put("page",page);
				// Page size fixed at 10.
				paramsData.put("rows",10);
				paramsData.put("key", SpUtils.getInstance().get("token",""));

				Md5Hasher md5Hasher = new Md5Hasher();
				ShaHasher hasher = new ShaHasher();
				// Sign over the five entries.
				String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

				// Fills result.
				buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 *修改门店基本信息
     * @param type 操作类型
     * @param storeCode 门店编号
     * @param address 详细地址
     * @param linkName 联系人
     * @param linktel 联系人电话
     * @param storeName 门店名称
     * @param region 区域编号
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> updateStoreBasic(String type, String storeCode, String address, String linkName, String linktel, String storeName, String region){
		// All store fields come from the caller; only userId and the token come from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("storeCode",storeCode);
			paramsData.put("type",type);
			paramsData.put("address",address);
			paramsData.put("linkName",linkName);
			paramsData.put("linktel",linktel);
			paramsData.put("storeName",storeName);
			paramsData.put("region",region);
			// key added after the store fields.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the nine entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 请求短信验证码
	 * @param phone 手机号
	 * @param type 验证码类型
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> requestSmsCode(String phone,String type){
		// Works without a session and builds the envelope inline, without appVersion or token.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("phone", phone);
			paramsData.put("type", type);
			// appType is always "B".
			paramsData.put("appType","B");
			// A fixed literal key rather than the stored token.
			paramsData.put("key", "YOUR_SIGN_KEY");


			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));

			// Encodes the params into data directly.
			result.put("data",DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language","zh");
			result.put("sign",sign);
			result.put("tenant","platform");
			// The envelope ends without a token entry.
			result.put("terminal","Android");


		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 *商户提交认证资质信息
	 * @param type 资质类型
	 * @param license 证件号码
	 * @param businessLicensePhoto 照片
	 * @param legalPerson 法人/负责人姓名
	 * @param idCard 身份证号
	 * @param idCardFrontPhoto 身份证正面照片
	 * @param idCardBackPhoto 身份证反面照片
	 * @param idCardDmPhoto 人工智能证件抓拍识别照片
	 * @param sanZhengPhoto 三证合一照片
	 * @param merchantId 商户id
	 * @param licensePhoto 营业执照照片
	 * @param idCardValidStart 身份证开始时间
	 * @param idCardValidEnd 身份证结束时间
	 * @param specialInfoCode 委托书编号
	 * @param specialInfoName 委托书受托人名字
	 * @param specialInfoPicture 委托书照片
	 * @param businessLicenseFlag 标识字段
	 * @param businessLicenseName 营业执照名字
	 * @param businessLicenseStart 营业执照开始时间
	 * @param businessLicenseEnd 营业执照结束时间
	 * @param organizationPicture 组织机构代码照片
	 * @param organizationCode 组织机构代码
	 * @param organizationStart 组织机构代码开始时间
	 * @param organizationEnd 组织机构代码结束时间
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> submitCertification(int type, String license, String businessLicensePhoto, String legalPerson,
														  String idCard, String idCardFrontPhoto, String idCardBackPhoto, String idCardDmPhoto,
														  String sanZhengPhoto, String merchantId, String licensePhoto, String idCardValidStart, String idCardValidEnd,
														  String specialInfoCode, String specialInfoName, String specialInfoPicture, String businessLicenseFlag,
														  String businessLicenseName, String businessLicenseStart, String businessLicenseEnd,
														  String organizationPicture, String organizationCode, String organizationStart, String organizationEnd){

		// Sends the full set of qualification fields; each argument maps to one wire name.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			// type is an int here and is sent as a JSON number.
			paramsData.put("type",type);
			paramsData.put("license",license);
			// Several wire names differ from the parameter names: businessLicensePhoto is sent as
			// businessLicenseP, and the front and back photos as idCardPZ and idCardPF.
			paramsData.put("businessLicenseP",businessLicensePhoto);
			paramsData.put("legalPerson",legalPerson);
			paramsData.put("idCard",idCard);
			paramsData.put("idCardPZ",idCardFrontPhoto);
			paramsData.put("idCardPF",idCardBackPhoto);
			paramsData.put("idCardDM",idCardDmPhoto);
			paramsData.put("sanZhengP",sanZhengPhoto);
			// merchantId is sent as merchantid, in lower case, next to the stored merchantCode.
			paramsData.put("merchantid",merchantId);
			paramsData.put("licensePhoto",licensePhoto);
			paramsData.put("idCardValidStart",idCardValidStart);
			paramsData.put("idCardValidEnd",idCardValidEnd);
			// The specialInfo arguments are sent under the longer specialInformation names.
			paramsData.put("specialInformationCode",specialInfoCode);
			paramsData.put("specialInformationName",specialInfoName);
			paramsData.put("specialInformationPicture",specialInfoPicture);
			paramsData.put("businessLicenseFlag",businessLicenseFlag);
			paramsData.put("businessLicenseName",businessLicenseName);
			paramsData.put("businessLicenseStare",businessLicenseStart);
			paramsData.put("businessLicenseEnd",businessLicenseEnd);
			paramsData.put("organizationPicture",organizationPicture);
			paramsData.put("organizationCode",organizationCode);
			paramsData.put("organizationStare",organizationStart);
			paramsData.put("organizationEnd",organizationEnd);
			// Token key added after all the fields.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over all twenty-seven entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Fills result.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 获取商户概览
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantOverview(){
		// Identity-only request with the same three fields as queryMerchantSummary.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			// key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Writes the envelope.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 *商户提交身份资质信息
	 * @param type 资质类型
	 * @param license 证件号码
	 * @param businessLicensePhoto 照片
	 * @param legalPerson 法人/负责人姓名
	 * @param idCard 身份证号
	 * @param idCardFrontPhoto 身份证正面照片
	 * @param idCardBackPhoto 身份证反面照片
	 * @param merchantId 商户id
	 * @param idCardFzscPhoto 身份证反面时手持照片
	 * @param idCardValidStart 身份证开始时间
	 * @param idCardValidEnd 身份证结束时间
	 * @param specialInfoCode 委托书编号
	 * @param specialInfoName 委托书受托人名字
	 * @param specialInfoPicture 委托书照片
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> submitIdentityQualification(Integer type, String license, String businessLicensePhoto, String legalPerson,
																  String idCard, String idCardFrontPhoto, String idCardBackPhoto, String merchantId,
																  String idCardFzscPhoto, String idCardValidStart, String idCardValidEnd,
																  String specialInfoCode, String specialInfoName, String specialInfoPicture) {
		// A smaller set of qualification fields than submitCertification, with the extra handheld
		// photo sent as idCardFZSC.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			// type is an Integer object here; a null is put into the map as null.
			paramsData.put("type", type);
			paramsData.put("license", license);
			paramsData.put("businessLicenseP", businessLicensePhoto);
			paramsData.put("legalPerson", legalPerson);
			paramsData.put("idCard", idCard);
			paramsData.put("idCardPZ", idCardFrontPhoto);
			paramsData.put("idCardPF", idCardBackPhoto);
			// idCardFzscPhoto is sent as idCardFZSC.
			paramsData.put("idCardFZSC", idCardFzscPhoto);
			paramsData.put("merchantid", merchantId);
			paramsData.put("idCardValidStart", idCardValidStart);
			paramsData.put("idCardValidEnd", idCardValidEnd);
			paramsData.put("specialInformationCode", specialInfoCode);
			paramsData.put("specialInformationName", specialInfoName);
			paramsData.put("specialInformationPicture", specialInfoPicture);
			// Token key added last.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the seventeen entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Fills result.
			buildSignedParams(paramsData, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}


	/**
	 * 商户修改登录密码
	 * @param password 密码
	 * @param loginName 登录名称
	 * @return  请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> changeLoginPassword(String password,String loginName){
		// A fixed-key builder that still sends the stored userId, but has no token in the
		// envelope.
		try {
			result = new HashMap<String, Object>();
			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The new password digest is kept as bytes and hex-encoded below.
			byte[] encrypteddata = md5.md5Digest(password);

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("loginName", loginName);
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// The password goes out as the hex of its MD5.
			paramsData.put("password", Md5Hasher.bytesToHex(encrypteddata));
			paramsData.put("appType", "B");
			// A fixed literal key, as in the login builders.
			paramsData.put("key", "YOUR_SIGN_KEY");

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));


			// Encodes the params into data directly.
			result.put("data", DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language", "zh");
			result.put("sign", sign);
			result.put("tenant", "platform");
			// No appVersion or token entry is added.
			result.put("terminal", "Android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}


	/**
	 * 商户登录
	 * @param password 密码
	 * @param loginName 登录名称
	 * @param userType 用户类型
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> loginAccount(String password, String loginName,String userType) {
		// A second login builder with fewer fields than loginWithPassword and no appVersion in its
		// envelope.
		try {
			result = new HashMap<String, Object>();
			//加密密码
			Md5Hasher md5 = new Md5Hasher();
			// The digest bytes are kept here and turned into hex under password.
			byte[] encrypteddata = md5.md5Digest(password);

			//待加密内容
			Map<String, String> paramsData = new HashMap<String, String>();
			paramsData.put("loginName", loginName);
			paramsData.put("userType", userType);
			paramsData.put("password", Md5Hasher.bytesToHex(encrypteddata));
			paramsData.put("appType", "B");
			// A fixed literal key, since no session token exists yet.
			paramsData.put("key", "YOUR_SIGN_KEY");

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinStringParams(paramsData)))));


			// Encodes the params into data without a build helper.
			result.put("data", DataEncoder.encode(new Gson().toJson(paramsData)));
			result.put("language", "zh");
			result.put("sign", sign);
			result.put("tenant", "platform");
			// The envelope ends without a token entry.
			result.put("terminal", "Android");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 *商户提交企业资质信息
	 * @param type 资质类型
	 * @param license 证件号码
	 * @param businessLicensePhoto 照片
	 * @param legalPerson 法人/负责人姓名
	 * @param idCard 身份证号
	 * @param idCardFrontPhoto 身份证正面照片
	 * @param idCardBackPhoto 身份证反面照片
	 * @param merchantId 商户id
	 * @param idCardFzscPhoto 身份证反面时手持照片
	 * @param idCardValidStart 身份证开始时间
	 * @param idCardValidEnd 身份证结束时间
	 * @param specialInfoCode 委托书编号
	 * @param specialInfoName 委托书受托人名字
	 * @param specialInfoPicture 委托书照片
	 * @param businessLicenseFlag 标识字段
	 * @param businessLicenseName 营业执照名字
	 * @param businessLicenseStart 营业执照开始时间
	 * @param businessLicenseEnd 营业执照结束时间
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> submitEnterpriseQualification(Integer type, String license, String businessLicensePhoto, String legalPerson,
															   String idCard, String idCardFrontPhoto, String idCardBackPhoto, String merchantId,
															   String idCardFzscPhoto, String idCardValidStart, String idCardValidEnd,
															   String specialInfoCode, String specialInfoName, String specialInfoPicture,
															   String businessLicenseFlag, String businessLicenseName,
															   String businessLicenseStart,String businessLicenseEnd){
		// The submitIdentityQualification fields plus the four business license fields.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));
			// type is an Integer, sent as a JSON number.
			paramsData.put("type", type);
			paramsData.put("license", license);
			paramsData.put("businessLicenseP", businessLicensePhoto);
			paramsData.put("legalPerson", legalPerson);
			paramsData.put("idCard", idCard);
			paramsData.put("idCardPZ", idCardFrontPhoto);
			paramsData.put("idCardPF", idCardBackPhoto);
			// The handheld photo is sent as idCardFZSC, the same as in
			// submitIdentityQualification.
			paramsData.put("idCardFZSC", idCardFzscPhoto);
			paramsData.put("merchantid", merchantId);
			paramsData.put("idCardValidStart", idCardValidStart);
			paramsData.put("idCardValidEnd", idCardValidEnd);
			paramsData.put("specialInformationCode", specialInfoCode);
			paramsData.put("specialInformationName", specialInfoName);
			paramsData.put("specialInformationPicture", specialInfoPicture);
			// The business license fields come after the identity fields. Their order in this code
			// has no effect on the sign, because it is taken only after all puts.
			paramsData.put("businessLicenseFlag",businessLicenseFlag);
			paramsData.put("businessLicenseName",businessLicenseName);
			paramsData.put("businessLicenseStare",businessLicenseStart);
			paramsData.put("businessLicenseEnd",businessLicenseEnd);
			// Token key added last.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the twenty-one entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Fills result.
			buildSignedParams(paramsData, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
     * 绑定结算账户
     * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> bindSettlementAccount(String type,String accountName,
												   String idCard,String accountNumber,String bankName,
												   String accountBank,String accountType,
												   String openingCode){
		// All account fields come from the caller as strings; only identity and the token come
		// from preferences.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId", ""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode", ""));

			paramsData.put("type", type);
			paramsData.put("accountName", accountName);
			paramsData.put("idCard", idCard);
			paramsData.put("accountNumber", accountNumber);
			paramsData.put("bankName", bankName);
			paramsData.put("accountBank", accountBank);
			// accountType is a String here, unlike the Integer in createBankAccount, so it is sent
			// as a JSON string.
			paramsData.put("accountType", accountType);
			paramsData.put("openingCode", openingCode);

			// key added after the account fields.
			paramsData.put("key", SpUtils.getInstance().get("token", ""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the eleven entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));


			// Writes the envelope.
			buildSignedParams(paramsData, sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 查询业务员资料
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> querySalesmanInfo(){
		// Sends only stored salesman identity values and the token.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// loginName and saleManId are both read from preferences.
			paramsData.put("loginName", SpUtils.getInstance().get("loginName",""));
			paramsData.put("saleManId", SpUtils.getInstance().get("saleManId",""));
			// key added before signing.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
     * 刷卡发起收款
	 * @param amt 金额
	 * @param authCode 扫描到的条形码
	 * @param remarks 收款内容
	 * @param mobile 手机号
	 * @param context 上下文
	 * @return 请求数据
     */
	@SuppressLint("NewApi")
	public static Map<String, Object> createPayment(String amt,String authCode,String remarks,String mobile,Context context){
		// Payment details come from the caller; merchant, store and salesman come from
		// preferences. The context is used only for the address lookups.
		try {
			// Reset before building so the helper fills a clean map.
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode", SpUtils.getInstance().get("merchantCode",""));
			paramsData.put("storeCode", SpUtils.getInstance().get("storeCode",""));
			paramsData.put("storeName", SpUtils.getInstance().get("storeName",""));

			// amt is put in as the caller's string, with no parsing or rounding.
			paramsData.put("amt",amt);
			// The authCode argument is sent under the name auth_code.
			paramsData.put("auth_code",authCode);
			paramsData.put("remarks",remarks);
			paramsData.put("mobile",mobile);
			paramsData.put("salesManPhone", SpUtils.getInstance().get("salesManPhone",""));
			// The next two entries, termIp and payerIp, both call StringUtils.getIpAddress with
			// the same context, so both fields carry the same address.
			paramsData.put("saleManId",SpUtils.getInstance().get("saleManId",""));
            //添加终端IP地址
            paramsData.put("termIp", StringUtils.getIpAddress(context));
			//添加下单人IP地址
			paramsData.put("payerIp", StringUtils.getIpAddress(context));
			// Token key added after the address fields.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the fourteen entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}


	/**
	 * 查询同一业务员收款统计
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> querySalesmanStats(){
		// Sends only stored salesman identity values.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId",  SpUtils.getInstance().get("userId",""));
			// salesPhone is filled from the stored loginName.
			paramsData.put("salesPhone",  SpUtils.getInstance().get("loginName",""));
			paramsData.put("saleManId",  SpUtils.getInstance().get("saleManId",""));
			// key added before signing.
			paramsData.put("key",  SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the four entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}

	/**
	 * 查询经销商列表
	 * @param findType 经销商编号
	 * @param page 请求页码
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMswrList(String findType,Integer page){
		// Paged list filtered by the caller's findType.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			// findType is sent under the name mswrId.
			paramsData.put("mswrId", findType);
			paramsData.put("page",page);
			// Page size fixed at 10.
			paramsData.put("rows",10);
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the five entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns result.
		return result;
	}

	/**
	 * 查询公司信息
	 * @param page 当前页码
	 * @param findType 查询类型
	 * @return 请求数据
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryRoleList(int page, String findType) {
		// Paged query that combines the caller's findType with the stored role, merchant and login
		// name.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("page",page);
			paramsData.put("rows",10);
			// role is read from preferences, not passed in.
			paramsData.put("role",SpUtils.getInstance().get("role",""));
			paramsData.put("merchantNo",SpUtils.getInstance().get("merchantCode",""));
			// linktel is filled from the stored loginName, and merchantNo from the stored
			// merchantCode.
			paramsData.put("linktel",SpUtils.getInstance().get("loginName",""));
			paramsData.put("findType",findType);
			// Token key added last.
			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Sign over the eight entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Fills result.
			buildSignedParams(paramsData,sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result.
		return result;
	}
	/**
	 * 查询公司信息
	 */
	@SuppressLint("NewApi")
	public static Map<String, Object> queryMerchantCodeInfo() {
		// Identity-only request with no caller input.
		try {
			result = new HashMap<String, Object>();
			//待加密内容
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("userId", SpUtils.getInstance().get("userId",""));
			paramsData.put("merchantCode",SpUtils.getInstance().get("merchantCode",""));
 			// key added before signing.
 			paramsData.put("key", SpUtils.getInstance().get("token",""));

			Md5Hasher md5Hasher = new Md5Hasher();
			ShaHasher hasher = new ShaHasher();
			// Object-map sign chain over the three entries.
			String sign = Md5Hasher.bytesToHex(md5Hasher.md5Digest(ShaHasher.bytesToHex(hasher.sha1Digest(StringUtils.joinParams(paramsData)))));

			// Writes the envelope into result.
			buildSignedParams(paramsData,sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns result, filled here or left partial if an exception was printed.
		return result;
	}

}
