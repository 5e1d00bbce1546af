package com.ixdatia.liblog.model;

/**
 * Where a share or play started (page, module, list refresh, source video), sent with the log.
 */
public class LogNewParam {
    public String c_page;
    public String c_module;
    public String f_module;
    public String client_module;
    public String refreshNo;
    public String cid;
    public String vid_pp;
    public String vid_pt;
    public String vid_len;
}
