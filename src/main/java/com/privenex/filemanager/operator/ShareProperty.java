package com.privenex.filemanager.operator;

import com.privenex.filemanager.FmOperationMode;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesInfoData;

/**
 * The share facts of a file, as the server told them: of a cowork share or of a link share,
 * with the mode of the operator that asked.
 */
public class ShareProperty {
	public FmOperationMode operatorAdapterMode;
	public PoResultCoworkGet coworkShareInfo;
	public PoResultSharesInfoData linkShareProperty;
}
