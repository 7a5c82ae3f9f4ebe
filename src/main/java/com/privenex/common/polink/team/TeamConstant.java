/*
 * Holds constant values only, with no methods or state: SSO path fragments, request and result
 * codes, partner page addresses in pre-production and production pairs, two string keys, and
 * several numbered error tables whose ranges and pairings are noted below.
 */
package com.privenex.common.polink.team;

public interface TeamConstant {

	/**
	 * SSO_PO_PATH ends with a slash and SSO_ORANGE_PATH does not, so code that appends a segment
	 * to either must handle the two differently.
	 */
	public static final String SSO_PO_PATH = "/team/sso/";
	public static final String SSO_ORANGE_PATH = "/orange/sso";
	public static final int RESULT_OK = 0;

	public static final int REQUEST_SSO = 1111;

	public static final int UNKNOWN = -1;
	/**
	 * The TEAMSSO_ codes 197 to 199 lie outside the resultCode values below, which run from 100 to
	 * 164, so the two groups never share a number.
	 */
	public static final int TEAMSSO_INITIALIZE_ERROR = 197;
	public static final int TEAMSSO_AUTHENTICATED_ERROR = 198;
	public static final int TEAMSSO_MESSAGEVALIDATE_ERROR = 199;

	// resultCode
	public static final int UNAUTHENTICATED = 100;
	public static final int UNAUTHORIZEDOPERATION = 118;
	public static final int LOGIN_FAIL_DEVICE_LIMIT = 121;
	public static final int TEAMSSOMETADATAINVALID = 164;


	public static final String ORANGE_SUSPEND_ACCOUNT = "http://www.partner.example/exceptionreport?errorType=suspend";

	/**
	 * Pre-production addresses use http while the production ones use https; the suspend address
	 * has no such pair.
	 */
	public static final String ORANGE_SUBSCRIPTION_PRE_PROD = "http://partner-test.example/catalog/office-app";
	public static final String ORANGE_SUBSCRIPTION_PROD = "https://www.partner.example/catalog/office-app";
	public static final String ORANGE_CS_PRE_PROD = "http://partner-test.example/faq";
	public static final String ORANGE_CS_PROD = "https://www.partner.example/faq";

    // common
    public static final String FROM_ORANGE_DLG = "from_orange_dlg";
    public static final String ORANGE_EMAIL = "orangeEmail";



    // Dmfi
    public static final String ORANGE_DMFI_OOUT_URL_PROD = "http://sso.carrier.example/office_service/";
    public static final String ORANGE_DMFI_OOUT_URL_PRE_PROD = "http://preprod.carrier.example/office_service/";

	/**
	 * Apart from ERROR_ORANGE_REQUEST_TEAM (169) and ERROR_ORANGE_ACCOUNT (142), these codes fill
	 * 1600 through 1614 with each value used exactly once.
	 */
	public static final int
			ERROR_ORANGE_NO_SUBSCRIPTION = 1603, ERROR_ORANGE_REQUEST_TEAM = 169, ERROR_ORANGE_ACCOUNT = 142, ERROR_ORANGE_NOT_ORANGE_USER = 1608,
            ERROR_ORANGE_CANCEL_SUBSCRIPTION = 1606, ERROR_ORANGE_NO_ACCESS_RIGHT = 1601, ERROR_ORANGE_NO_COMPANY_INFO = 1605,
            ERROR_ORANGE_NO_EAMIL_INFO = 1602, ERROR_ORANGE_SAML_REQUEST_ID = 1607, ERROR_ORANGE_SAML_REQUEST_ENCODING = 1604,
            ERROR_ORANGE_SAML_CERTIFICATION = 1609, ERROR_ORANGE_SAML_NO_NAME_ID = 1600, ERROR_ORANGE_SAML_NOT_CHANGE_ACCOUNT = 1611,
			ERROR_ORANGE_SAML_SERVER_NOT_POLARIS = 1610, ERROR_ORANGE_SAML_SUSPEND = 1613, ERROR_ORANGE_DMFI_ACCOUNT_USED = 1612,
            ERROR_ORANGE_DMFI_EXTRA = 1614;

    // Dmfi error info - oops map
    public static final int ERROR_ORANGE_DMFI_UNKNOWN_NAMEID = 1900, ERROR_ORANGE_DMFI_NO_APPLICATION_ACCESS = 1901, ERROR_ORANGE_DMFI_NO_DATA_RECOVERY_PLANNED = 1902,
            ERROR_ORANGE_DMFI_NOT_AUTHORIZED_PERFORM_ACTION = 1903, ERROR_ORANGE_DMFI_INVALID_BUYTOKEN = 1904, ERROR_ORANGE_DMFI_UNAVAILABLE_FEATURE = 1905,
            ERROR_ORANGE_DMFI_ACTION_CANCELLED_USER = 1906, ERROR_ORANGE_DMFI_ACTION_REJECTED = 1907, ERROR_ORANGE_DMFI_INVALID_STATE = 1908,
            ERROR_ORANGE_DMFI_RETURN_DATA_EXCEEDS_MAXIMUM_SIZE = 1909, ERROR_ORANGE_DMFI_ONE_PARAMETER_MISSING_OR_WRONG_FORMAT = 1910,
            ERROR_ORANGE_DMFI_ONE_HEADER_MISSING_OR_WRONG_FORMAT = 1911, ERROR_ORANGE_DMFI_INTERNAL_ERROR_OF_OOPS_SYSTEM = 1912;

    // Dmfi error code - oops map
    public static final int ERROR_ORANGE_DMFI_UNKNOWN_NAMEID_CODE = 200, ERROR_ORANGE_DMFI_NO_APPLICATION_ACCESS_CODE = 201, ERROR_ORANGE_DMFI_NO_DATA_RECOVERY_PLANNED_CODE = 202,
            ERROR_ORANGE_DMFI_NOT_AUTHORIZED_PERFORM_ACTION_CODE = 203, ERROR_ORANGE_DMFI_INVALID_BUYTOKEN_CODE = 204, ERROR_ORANGE_DMFI_UNAVAILABLE_FEATURE_CODE = 205,
            ERROR_ORANGE_DMFI_ACTION_CANCELLED_USER_CODE = 206, ERROR_ORANGE_DMFI_ACTION_REJECTED_CODE = 207, ERROR_ORANGE_DMFI_INVALID_STATE_CODE = 208,
            ERROR_ORANGE_DMFI_RETURN_DATA_EXCEEDS_MAXIMUM_SIZE_CODE = 209, ERROR_ORANGE_DMFI_ONE_PARAMETER_MISSING_OR_WRONG_FORMAT_CODE = 400,
            ERROR_ORANGE_DMFI_ONE_HEADER_MISSING_OR_WRONG_FORMAT_CODE = 401, ERROR_ORANGE_DMFI_INTERNAL_ERROR_OF_OOPS_SYSTEM_CODE = 500;
}
