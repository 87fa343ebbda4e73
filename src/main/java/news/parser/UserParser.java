/*
 * Reads server replies about users: a registration reply becomes an error code and a profile reply
 * becomes a UserModel. Registration replies are read with org.json and profiles with Gson.
 */
package news.parser;

import android.content.Context;

import com.google.gson.Gson;

import io.dcloud.H5074A4C4.models.BaseModel;
import io.dcloud.H5074A4C4.models.UserModel;
import io.dcloud.H5074A4C4.models.UserRawModel;
import io.dcloud.H5074A4C4.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.ParserConstants;

public class UserParser implements ParserConstants {

	public static final String USERNAME = "username";
	public static final String PHONE_NUMBER = "phonenumber";
	public static final String USER_ID = "userID";
	public static final String GROUP_ID = "groupID";
	public static final String GROUP_NAME = "groupName";
	public static final String CITY_ID = "cityid";
	public static final String CITY_NAME = "city_name";
	public static final String PROVINCE_ID = "provinceid";
	public static final String PROVINCE_NAME = "province_name";
	public static final String BIRTH_DATE = "birthdate";
	public static final String EMAIL = "email";
	public static final String GENDER = "gender";
	public static final String SMG_USER_ID = "smguserid";

	// the server reports success as result == -1
	public static boolean isSuccess(JSONObject resObj) throws JSONException {
		// getInt throws JSONException when "result" is missing or not a number;
		// parseRegistrationResult catches it through its general catch.
		return resObj.getInt("result") == BaseModel.ERRNO_SUCCESS;
	}

	/**
	 * Returns 0 when isSuccess holds, and otherwise the server's "error" value. Any parse failure,
	 * including a missing "error" key, is logged and turns into -1.
	 */
	public static int parseRegistrationResult(String result, Context context) {
		try {
			int error = 0;
			JSONObject res = new JSONObject(result);
			if (isSuccess(res)){
				error = 0;
			} else {
				error = res.getInt("error");
			}
			return error;
		} catch (Exception e) {
            LogUtil.info("JSON Parser", "Parse [ Registration ] error ->" + e.getMessage());
		}
		// 0 means success, so a reply that cannot be read gives -1
		return -1;
	}

	/**
	 * Fills id, username, phone number, oid and nickname only when a returnobject exists and
	 * returncode is "0000"; otherwise the UserModel comes back empty, not null. Malformed JSON
	 * thrown from Gson is not caught here.
	 */
	public static UserModel parseUserModel(String content) {
		Gson gson = new Gson();
		UserRawModel userRawModel = gson.fromJson(content, UserRawModel.class);
		UserModel model = new UserModel();
		if (userRawModel != null && userRawModel.getReturnobject() != null) {
			if (userRawModel.getReturncode().equals("0000")) {
				model.setId(userRawModel.getReturnobject().getId());
				model.setUsername(userRawModel.getReturnobject().getUsername());
				model.setPhoneNumber(userRawModel.getReturnobject().getPhonenumber());
				model.setOid(userRawModel.getReturnobject().getOid());
				model.setNickname(userRawModel.getReturnobject().getNickname());
			}
		}
		return model;

	}

}
