/*
 * Queues HTTP requests and hands them to worker threads in two groups: serial requests go to a
 * single thread, parallel ones to at most three. enqueue files a request into the shared pending
 * vector according to its add mode, then ensureThread either wakes a waiting worker of that group
 * or starts a new one. Through its listener, a worker moves the first pending request of its group
 * into the running vector, removes it again in finishRequest, and waits on its own monitor while
 * nothing of its group is pending. execute is separate from the queue: it performs one blocking
 * HTTP exchange and passes cookies through HttpCookie.
 */
package com.pingan.core.manifest.http;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.core.manifest.log.AppLog;

import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

@NBSInstrumented
public class HttpConnector {

    private static final String logTag = HttpConnector.class.getSimpleName();
    /**
     * Created lazily by the first enqueue and reused for every later request.
     */
    private static HttpConnector instance;
    private Vector<HttpRequest> pendingRequests;//这个请求向量保存用户发来请求
    private Vector<HttpRequest> runningRequests;//当前正在运行的请求
    private ArrayList<HttpThread> threads;//用来保存线程的



    private HttpConnector() {
        pendingRequests = new Vector<HttpRequest>();
        runningRequests = new Vector<HttpRequest>();
        threads = new ArrayList<HttpThread>();
    }
    
    /**
     * Null requests are ignored. The request is added before ensureThread runs, so a worker that
     * checks for pending work before waiting already sees it and does not go to sleep with work in
     * the queue.
     */
    public static void enqueue(HttpRequest request) {
        if (request != null) {
            if (instance == null) {
                instance = new HttpConnector();
            }
            instance.addRequest(request); 
            instance.ensureThread(request.getThreadGroup());//确保线程和线程控制继续下去
        }
    }

    /**
     * Guards both request vectors. Every read or change of pendingRequests and runningRequests in
     * this class happens inside this monitor.
     */
    private static Object lock = new Object();

    private void addRequest(HttpRequest request) {
        // Add mode 1 replaces pending requests of the same group, mode 2 puts the request at the
        // head of the queue, and any other value appends it.
        switch (request.getAddMode()) {
        case 1:
            // 替换同一线程组中等待的请求
            synchronized (lock) {
                int length = pendingRequests.size();
                // Removing shifts the later elements left, so the index and the bound both step
                // back. For example, pending [A(g1), B(g2), C(g1)] plus a new D(g1) becomes [B],
                // then [B, D]. This mode does not check runningRequests for duplicates.
                for (int i = 0; i < length; i++) {
                    HttpRequest r = pendingRequests.get(i);
                    if (r.getThreadGroup() == request.getThreadGroup()) { 
                        pendingRequests.remove(r);
                        i--;
                        length--;
                    }
                }
                pendingRequests.add(request);
            }
            break;
        case 2:
            // 插入到队列最前面
            synchronized (lock) {
                // contains uses HttpRequest.equals, so a request matching one that is queued or
                // already running is logged and dropped.
                if (!pendingRequests.contains(request) && !runningRequests.contains(request)) {
                    AppLog.verbose(logTag, "成功添加请求：" + request.getUrl());
                    pendingRequests.add(0, request);
                } else {
                    AppLog.warn(logTag, "忽略重复请求：" + request.getUrl());
                }
            }
            break;
        default:
            synchronized (lock) {
                if (!pendingRequests.contains(request) && !runningRequests.contains(request)) {
                    pendingRequests.add(request);
                } else {
                    AppLog.warn(logTag, "忽略重复请求：" + request.getUrl());
                }
            }
            break;
        }
    }
    
    /**
     * Runs on the caller's thread, and the threads list is read and grown without holding lock. A
     * thread's group is recognized by listener identity, not by a stored group number.
     */
    private void ensureThread(int threadGroup) {
        if (threadGroup == HttpRequest.THREADGROUP_SERIAL) {
            int length = threads.size();
            int count = 0;
            for (int i = 0; i < length; i++) {
                HttpThread thread = threads.get(i);
                if (thread.getListener() == serialListener) {
                    // Only a WAITING thread can be woken. A busy thread only counts toward the
                    // limit.
                    // notify must hold the thread's own monitor, the same one waitThread waits
                    // on. The state is read under that monitor too.
                    synchronized (thread) {
                        if (thread.getState() == Thread.State.WAITING) {
                            thread.notify();
                            AppLog.verbose(logTag, "Thread : " + thread.getName() + " is notify...");
                            return;
                        }
                    }
                    count++;
                }
            }
            // The count includes only serial threads that were not waiting, so reaching this point
            // with a count of zero means no serial thread exists yet.
            if (count < 1) {
                HttpThread thread = new HttpThread(serialListener);
                thread.start();
                threads.add(thread);
            }
        } else if (threadGroup == HttpRequest.THREADGROUP_PARALLEL) {

            int length = threads.size();
            int count = 0;
            for (int i = 0; i < length; i++) {
                HttpThread thread = threads.get(i);
                if (thread.getListener() == parallelListener) {
                    synchronized (thread) {
                        if (thread.getState() == Thread.State.WAITING) {
                            thread.notify();
                            AppLog.verbose(logTag, "Thread : " + thread.getName() + " is notify...");
                            return;
                        }
                    }
                    count++;
                }
            }
            // For example, with two parallel threads busy and none waiting, the count is 2 and a
            // third thread starts. With three busy, no thread is added and the request stays
            // pending until a parallel thread's nextRequest takes it.
            if (count < 3) {//开三个线程
                HttpThread thread = new HttpThread(parallelListener);
                thread.start();
                threads.add(thread);
            }
        }
    }

    /**
     * Serves group 1 only. Requests are taken in queue order, so a mode-2 request placed at the
     * head is served first.
     */
    private HttpThreadListener serialListener = new HttpThreadListener() {

        @Override
        public HttpRequest nextRequest() {

            synchronized (lock) {
                if (pendingRequests.size() > 0) {
                    Iterator<HttpRequest> iterator = pendingRequests.iterator();//遍历pending里的请求，先得到线程组等于1的request
                    while (iterator.hasNext()) {
                        HttpRequest request = iterator.next();
                        if (request.getThreadGroup() == HttpRequest.THREADGROUP_SERIAL) {
                            // The method returns right after the removal, so the iterator is never
                            // advanced over the changed vector.
                            pendingRequests.remove(request);
                            runningRequests.add(request);
                            return request;
                        }
                    }
                }
                // Null means no serial request is pending. Requests of other groups are left in
                // place.
                return null;
            }
        }

        @Override
        public void finishRequest(HttpRequest request) {
            synchronized (lock) {
                AppLog.debug(logTag, "finishHttpRequest befor===" + runningRequests.size());
                // Removal also goes through equals, so the first running request equal to the
                // given one is removed.
                runningRequests.remove(request);
                AppLog.debug(logTag, "finishHttpRequest after===" + runningRequests.size());
            }
        }

        // Unless a serial request is already pending, blocks on the thread's own monitor until
        // ensureThread notifies it. An interrupt is logged and the method returns normally.
        @Override
        public void waitThread(HttpThread thread) {
            synchronized (thread) {
                // The check and the wait happen under the same monitor that ensureThread takes
                // before notifying. A request added after the check therefore cannot be signalled
                // before the wait begins.
                if (hasPendingRequest(HttpRequest.THREADGROUP_SERIAL)) {
                    return;
                }
                try {
                    AppLog.verbose(logTag, "Thread : " + thread.getName() + " is waiting...");
                    thread.wait();
                } catch (InterruptedException e) {
                    AppLog.warn(logTag, e.toString());
                }
            }
        }
    };
    /**
     * Same protocol as serialListener, but for group 2. The parallel waitThread also logs an
     * interrupt and returns normally.
     */
    private HttpThreadListener parallelListener = new HttpThreadListener() {

        @Override
        public HttpRequest nextRequest() {

            synchronized (lock) {
                if (pendingRequests.size() > 0) {
                    Iterator<HttpRequest> iterator = pendingRequests.iterator();
                    while (iterator.hasNext()) {
                        HttpRequest request = iterator.next();
                        if (request.getThreadGroup() == HttpRequest.THREADGROUP_PARALLEL) {
                            pendingRequests.remove(request);
                            runningRequests.add(request);
                            return request;
                        }
                    }
                }
                return null;
            }
        }

        @Override
        public void finishRequest(HttpRequest request) {
            synchronized (lock) {
                runningRequests.remove(request);
            }
        }

        @Override
        public void waitThread(HttpThread thread) {
            synchronized (thread) {
                if (hasPendingRequest(HttpRequest.THREADGROUP_PARALLEL)) {
                    return;
                }
                try {
                    AppLog.verbose(logTag, "Thread : " + thread.getName() + " is waiting...");
                    thread.wait();
                } catch (InterruptedException e) {
                    AppLog.warn(logTag, e.toString());
                }
            }
        }
    };


    /**
     * Takes lock while waitThread already holds the thread's monitor, so the thread monitor is
     * acquired first and lock second.
     */
    private boolean hasPendingRequest(int threadGroup) {
        synchronized (lock) {
            for (HttpRequest r : pendingRequests) {
                if (r.getThreadGroup() == threadGroup) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Blocking, and any connection or I/O failure is thrown to the caller. A POST keeps its body
     * out of the URL, while any other method appends the body as a query string.
     */
    public static HttpResponse execute(HttpRequest request) throws IOException {
        HttpResponse response = new HttpResponse(request);
        String url;
        if (HttpRequest.METHOD_POST.equals(request.getMethod())) {
            url = HttpHelper.buildUrl(request.getUrl());
            AppLog.debug(logTag, "POST 打开连接：");
        } else {
            url = HttpHelper.buildUrlWithParams(request.getUrl(), request.getBody());
            AppLog.debug(logTag, "GET 打开连接：");
        }
        // Encoding runs on the complete URL, query included. ASCII characters other than spaces
        // pass through unchanged, so a '%' already in the body is kept as it is.
        url = HttpHelper.urlEncode(url);
        AppLog.debug(logTag, url);

        URL realUrl = new URL(url);
        HttpURLConnection connection;
        // The prefix check is case-sensitive, so a URL starting with "HTTPS" takes the plain
        // branch and gets no hostname verifier set here.
        if (url.startsWith("https")) {//如果是采用https协议提交
            // Replaces the process-wide default socket factory before the connection is opened,
            // which affects every HttpsURLConnection created afterwards.
            HttpHelper.trustAllCertificates();
            connection = (HttpsURLConnection) (NBSInstrumentation.openConnection(realUrl.openConnection()));
            ((HttpsURLConnection)connection).setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);//严格模式的主机名校验

        } else {
            connection = (HttpURLConnection) (NBSInstrumentation.openConnection(realUrl.openConnection()));
        }
        connection.setDoInput(true);
        connection.setConnectTimeout(request.getConnectTimeout());
        connection.setReadTimeout(request.getReadTimeout());
        // Cookies are looked up by the host of the unencoded request URL. When none are stored,
        // the header value is the empty string.
        Object cookieObj = HttpCookie.getCookieHeader(request.getUrl());
        String cookie = null;
        if (cookieObj != null) {
            cookie = cookieObj.toString();
        }
        connection.setRequestProperty("Cookie", cookie);
        connection.setRequestProperty("connection", "keep-alive");
        if (HttpRequest.METHOD_POST.equals(request.getMethod())) {
            AppLog.verbose(logTag, "POST Request");

            connection.setRequestMethod(HttpRequest.METHOD_POST);
            // Opening the output stream sends the body right away. PrintStream writes it in the
            // platform default charset.
            PrintStream out = new PrintStream(connection.getOutputStream());
            out.print(request.getBody());
            out.close();
            AppLog.verbose(logTag, "POST Data ：" + request.getBody());
        } else {// HttpRequest.METHOD_GET
            AppLog.verbose(logTag, "GET Request");
            connection.setRequestMethod(HttpRequest.METHOD_GET);
        }
        AppLog.verbose(logTag, "before connect");
        connection.connect();
        AppLog.verbose(logTag, "after connect");
        int reponseCode = connection.getResponseCode();
        AppLog.info(logTag, "handleResponseHead reponseCode = " + reponseCode);
        // 状态码不是200的都不处理
        if (reponseCode != HttpURLConnection.HTTP_OK) {
            response.setStatusCode(reponseCode);
            // Only the status code is recorded. Content metadata and the stream stay unset, and
            // the response returns with the connection closed.
            connection.disconnect();
        } else {
            int code = 200;
            response.setStatusCode(code);
            response.setContentLength(connection.getContentLength());
            response.setContentType(connection.getContentType());
            response.setContentEncoding(connection.getContentEncoding());
        }
        // Runs for every status code, so Set-Cookie headers are saved even from error responses.
        HttpCookie.saveCookies(connection);//保存响应中的cookie
        if (reponseCode == HttpURLConnection.HTTP_OK) {
            // The stream is handed over open, and the caller must read and close it.
            response.setInputStream(connection.getInputStream());
        }
        return response;
    }
}
