/*
 * Static helpers that store LoanParamsEntity rows through xUtils DbUtils and turn one stored
 * entity into a LoanResult with PaCalculatorUtil. The database helpers swallow DbException and
 * report failure as false or a null list. calculateLoanResult picks one of four calculator methods
 * from the customized-rate flag and from which of the two amounts is nonzero. It uses getLoanType
 * and getLoanPattern to derive the arguments.
 */
package com.fenralia.haofang.business.calculator;

import com.android.xutils.DbUtils;
import com.android.xutils.db.sqlite.Selector;
import com.android.xutils.db.sqlite.WhereBuilder;
import com.android.xutils.exception.DbException;
import com.fenralia.haofang.api.entity.calculator.Discount;
import com.fenralia.haofang.api.entity.calculator.LoanResult;
import com.fenralia.haofang.business.calculator.entity.LoanParamsEntity;

import java.util.List;

public class LoanComparisonOperateHelper {
    /**
     * 本地保存一条贷款计算器参数
     */
    public static boolean saveLoanParams(LoanParamsEntity list, DbUtils mDbUtils) {
        if (list != null) {
            try {
                mDbUtils.createTableIfNotExist(LoanParamsEntity.class);
                mDbUtils.save(list);
            } catch (DbException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * The true flag sorts by id in descending order, so the highest id comes first. The result is
     * null when a DbException is caught, so callers must check for null.
     */
    public static List<LoanParamsEntity> findAllLoanParams(DbUtils mDbUtils){
        List<LoanParamsEntity> loanParamsEntities = null;
        try {
            loanParamsEntities = mDbUtils.findAll(Selector.from(LoanParamsEntity.class).orderBy("id", true));
        } catch (DbException e) {

        }
        return loanParamsEntities;
    }

    /**
     * Removes every row of the entity's table; true just means no DbException was thrown.
     */
    public static boolean deleteAllLoanParams(DbUtils mDbUtils) {
        try {
            mDbUtils.deleteAll(LoanParamsEntity.class);
            return true;
        } catch(DbException e){
            return false;
        }
    }


    /**
     * Returns true even when no row has that id, since only an exception yields false.
     */
    public static boolean deleteLoanParamsById(DbUtils mDbUtils, int id) {
        try {
            mDbUtils.delete(LoanParamsEntity.class, WhereBuilder.b("id", "=", id));
            return true;
        } catch(DbException e){
            return false;
        }
    }



    /**
     * index is taken as an ordinal of LoanPattern; a value outside 0 to count-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static LoanResult.LoanPattern getLoanPattern(int index){
        return LoanResult.LoanPattern.values()[index];
    }

    /**
     * Starts from COMBINED and keeps it when both amounts are zero. For example, fund 0 and
     * commercial 50 gives COMMERCIAL, fund 30 and commercial 0 gives FUND, and 30 and 50 gives
     * COMBINED. Negative amounts count as nonzero.
     */
    public static LoanResult.LoanType getLoanType(int fundAmount,int commercialAmount){

        LoanResult.LoanType loanType= LoanResult.LoanType.COMBINED;
        if (fundAmount==0&&commercialAmount==0)
        {

        }else if (fundAmount==0||commercialAmount==0){

            if (fundAmount==0){//商业贷款
                loanType=LoanResult.LoanType.COMMERCIAL;

            }else if (commercialAmount==0){//公积金贷款
                loanType= LoanResult.LoanType.FUND;

            }
        }else{//组合贷款
            loanType= LoanResult.LoanType.COMBINED;

        }
        return loanType;
    }

    /**
     * && binds tighter than ||, so the body runs only for a non-null entity with at least one
     * nonzero amount. Otherwise a fresh, empty LoanResult is returned.
     */
    public static LoanResult calculateLoanResult(PaCalculatorUtil paCalculatorUtil,LoanParamsEntity entity){
        LoanResult loanResult=new LoanResult();

        if (entity!=null&&entity.getLoanCommercialAmount()!=0||entity!=null&&entity.getLoanFundAmount()!=0)
        {
            // A customized rate selects the Basic calculator methods; otherwise the calculateLoan
            // variants are called with a trailing false.
            if(entity.isCustomizedRate()){

                // Only the combined case passes both mortgage terms, commercial first and then
                // fund.
                if ((entity.getLoanCommercialAmount()!=0)&&(entity.getLoanFundAmount()!=0)){//组合贷款
                    loanResult= paCalculatorUtil.calculateLoanWithRateAumBasic(entity.getLoanCommercialAmount(), entity.getLoanFundAmount(), entity.getCommercialLoanMortgageYear(), entity.getAccumulationFundMortgageYear(), getLoanType(entity.getLoanFundAmount(), entity.getLoanCommercialAmount()), getLoanPattern(entity.getLoanPattern()), new Discount(entity.getFValue(), entity.getSDescription()), null, entity.getCommercialRate(), entity.getFunderRate());
                    // The calculator is not given the down payment, so it is copied from the
                    // entity onto each result.
                    loanResult.setDownPayment(entity.getDownPayment());
                }else if (entity.getLoanFundAmount()!=0){//公积金贷款
                    loanResult= paCalculatorUtil.calculateLoanBasic(entity.getLoanCommercialAmount(), 
                            entity.getLoanFundAmount(), 
                            entity.getAccumulationFundMortgageYear(),
                            getLoanType(entity.getLoanFundAmount(), entity.getLoanCommercialAmount()), 
                            getLoanPattern(entity.getLoanPattern()), 
                            new Discount(entity.getFValue(), entity.getSDescription()), 
                            entity.getCommercialRate(), 
                            entity.getFunderRate());
                    loanResult.setDownPayment(entity.getDownPayment());
                }else if (entity.getLoanCommercialAmount()!=0){//商业贷款
                    loanResult= paCalculatorUtil.calculateLoanBasic(entity.getLoanCommercialAmount(), 
                            entity.getLoanFundAmount(), 
                            entity.getCommercialLoanMortgageYear(),
                            getLoanType(entity.getLoanFundAmount(), entity.getLoanCommercialAmount()),
                            getLoanPattern(entity.getLoanPattern()), 
                            new Discount(entity.getFValue(), entity.getSDescription()), 
                            entity.getCommercialRate(), 
                            entity.getFunderRate());
                    loanResult.setDownPayment(entity.getDownPayment());
                }

            }else{
                if ((entity.getLoanCommercialAmount()!=0)&&(entity.getLoanFundAmount()!=0)){//组合贷款
                    loanResult= paCalculatorUtil.calculateLoanWithRateAum(entity.getLoanCommercialAmount(),
                            entity.getLoanFundAmount(),
                            entity.getCommercialLoanMortgageYear(),
                            entity.getAccumulationFundMortgageYear(),
                            getLoanType(entity.getLoanFundAmount(), entity.getLoanCommercialAmount()),
                            getLoanPattern(entity.getLoanPattern()),
                            new Discount(entity.getFValue(), entity.getSDescription()), null,
                            entity.getCommercialRate(),
                            entity.getFunderRate(), false);
                    loanResult.setDownPayment(entity.getDownPayment());
                }else if (entity.getLoanFundAmount()!=0){//公积金贷款
                    // Same fund-only path as the customized branch, but without the Basic method.
                    loanResult= paCalculatorUtil.calculateLoan(entity.getLoanCommercialAmount(), entity.getLoanFundAmount(), entity.getAccumulationFundMortgageYear(), getLoanType(entity.getLoanFundAmount(), entity.getLoanCommercialAmount()), getLoanPattern(entity.getLoanPattern()), new Discount(entity.getFValue(), entity.getSDescription()), entity.getCommercialRate(), entity.getFunderRate(), false);
                    loanResult.setDownPayment(entity.getDownPayment());
                }else if (entity.getLoanCommercialAmount()!=0){//商业贷款
                    loanResult= paCalculatorUtil.calculateLoan(entity.getLoanCommercialAmount(), entity.getLoanFundAmount(), entity.getCommercialLoanMortgageYear(), getLoanType(entity.getLoanFundAmount(), entity.getLoanCommercialAmount()), getLoanPattern(entity.getLoanPattern()), new Discount(entity.getFValue(), entity.getSDescription()), entity.getCommercialRate(), entity.getFunderRate(), false);
                    loanResult.setDownPayment(entity.getDownPayment());
                }
            }
        }
        return loanResult;
    }




}
