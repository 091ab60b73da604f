package com.solmetro.gd.diagnostic;

/**
 * This class represents the results of a GDDiagnostics.PING_SERVER operation
 * 
 */
public class GDDiagnosticReachabilityResult
{

    /*
     * Results of the operation in human-readable form
     */
    private String mResult;

	/*
     * The unique request ID associated with the operation
	 */
    private int mRequestID;

    /**
     * @param result
     *            Results of the operation in human-readable form
     * @param RequestId
     *            The unique request ID associated with the operation
     */

    public GDDiagnosticReachabilityResult(String result, int RequestId)
    {
        // Both values are stored as given; a null result is kept and later returned by getResult.
        this.mResult = result;
        // The ID lets a caller match this result to the ping request that produced it.
        this.mRequestID = RequestId;
    }

    /**
     * This method returns the unique ID associated with the GDDiagnostics.PING_SERVER operation
     * 
     * @return the unique request ID associated with the GDDiagnostics.PING_SERVER operation
     */
    public int getRequestID()
    {
        return mRequestID;
    }

    /**
     * This method returns string with results of the GDDiagnostics.PING_SERVER operation
     * 
     * @return Results of GDDiagnostics.PING_SERVER operation
     */
    public String getResult()
    {
        return mResult;
    }
}
