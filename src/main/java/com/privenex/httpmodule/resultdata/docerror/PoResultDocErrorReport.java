package com.privenex.httpmodule.resultdata.docerror;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * ReportDocError API의 결과 클래스
 */
public class PoResultDocErrorReport extends IPoResultData {
	/**
	 * ReportDocError API는 응답메시지가 없기때문에, 이 클래스는 단순히 Success message를 전달하는 용도로 사용함.
	 * 필드변수는 없다.
	 */
}
