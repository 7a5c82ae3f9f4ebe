package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * <PRE>
 * 파일 댓글 수정 결과 DTO
 * </PRE>
 *
 */
public class PoResultFileCommentUpdate extends IPoResultData {
}
