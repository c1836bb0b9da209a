/*
 * Sends crash reports through Google DataTransport and tracks a rate level from how full its
 * single-thread executor's work queue is. sendReport validates the transport's parts, serialises
 * the payload to UTF-8 JSON, builds a pending event with timestamps and the transport name, and
 * submits delivery to the scheduler's executor. computeRateLevel compares the bounded queue with
 * its capacity and moves rateLevel between 0 and 100 by the number of whole intervals elapsed.
 */
package app.report;

import app.sort.StringBuilderFactory;

import android.util.Log;

import app.common.CrashReport;
import app.crash.ReportJsonEncoder;
import app.crash.SessionReport;
import app.encoding.PayloadEncoding;
import app.events.EventBuilder;
import app.reporting.ReportEncoder;
import app.scheduling.EventScheduler;
import app.scheduling.ExecutorEventScheduler;
import app.serialization.ReportSerialization;
import app.settings.ReportSettings;
import app.time.TimeSource;
import app.transport.DefaultTransportBackend;
import app.transport.DeliveryContext;
import app.transport.EncodedBytes;
import app.transport.PendingEvent;
import app.transport.ReportTransport;
import app.transport.TransportBackend;

import com.applovin.exoplayer2.a.v_2;
import com.applovin.impl.adview.i0_2;
import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
   /**
    * This is the executor's work queue, so its size is the number of tasks waiting behind the
    * single running thread.
    */
   public final ArrayBlockingQueue queue;
   public final int queueCapacity;
   public int rateLevel;
   public final double decayRate;
   public final ThreadPoolExecutor executor;
   public final ReportEncoder encoder;
   public final double maxQueueSize;
   public final long intervalMillis;
   public long lastUpdateMillis;
   public final ReportTransport transport;

   public ReportSender(ReportTransport transport, ReportSettings settings, ReportEncoder encoder) {
      double queueSize = settings.maxQueueSize;
      this.maxQueueSize = queueSize;
      this.decayRate = settings.decayRate;
      this.intervalMillis = settings.intervalSeconds * 1000L;
      this.transport = transport;
      this.encoder = encoder;
      // The settings value is truncated, e.g. 8.9 gives capacity 8; ArrayBlockingQueue requires a
      // capacity of at least 1.
      this.queueCapacity = (int)queueSize;
      this.queue = new ArrayBlockingQueue(this.queueCapacity);
      // One core thread, one maximum thread and a bounded queue: once the queue is full, further
      // submissions are rejected by the default policy with RejectedExecutionException.
      this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
      this.rateLevel = 0;
      this.lastUpdateMillis = 0L;
   }

   // Raises the level while the queue is full and lowers it otherwise, one step per elapsed interval.
   public final int computeRateLevel() {
      // The first call starts the clock, so it sees zero elapsed steps and returns the current
      // level.
      if(this.lastUpdateMillis == 0L) {
         this.lastUpdateMillis = System.currentTimeMillis();
      }

      // Counts whole intervals since the last change; intervalSeconds 60 with 150 s elapsed gives
      // 2 steps. A zero interval makes this division throw ArithmeticException.
      int elapsedSteps = (int)((System.currentTimeMillis() - this.lastUpdateMillis) / this.intervalMillis);
      boolean queueFull;
      if(this.queue.size() == this.queueCapacity) {
         queueFull = true;
      } else {
         queueFull = false;
      }

      int level;
      if(queueFull) {
         level = Math.min(100, this.rateLevel + elapsedSteps);
      } else {
         level = Math.max(0, this.rateLevel - elapsedSteps);
      }

      // The clock resets only when the level moves, so time spent at a bound (0 or 100), or less
      // than one interval, keeps accumulating. Example: with a full queue, level 5 and 2 steps,
      // the level becomes 7 and the clock restarts.
      if(this.rateLevel != level) {
         this.rateLevel = level;
         this.lastUpdateMillis = System.currentTimeMillis();
      }

      return level;
   }

   public final void sendReport(SessionReport report, TaskCompletionSource completion) {
      String message = StringBuilderFactory.create("Sending report through Google DataTransport: ").append(report.reportId).toString();
      // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
      // that tag.
      boolean loggable = Log.isLoggable("FirebaseCrashlytics", 3);
      if(loggable) {
         Log.d("FirebaseCrashlytics", message, (Throwable)null);
      }

      ReportTransport reportTransport = this.transport;
      CrashReport payload = report.report;
      Priority priority = Priority.HIGHEST;
      // The checks run in the order payload, priority, transport context, name, transformer and
      // encoding. The first null throws NullPointerException with a matching message before
      // anything is queued.
      if(payload == null) {
         throw new NullPointerException("Null payload");
      } else if(priority == null) {
         throw new NullPointerException("Null priority");
      } else {
         // Built from this sender, the completion source and the report, and passed to the
         // scheduled task below.
         v_2 callback = new v_2(this, completion, report, 10);
         TransportBackend backend = reportTransport.backend;
         DeliveryContext destination = reportTransport.destination;
         if(destination == null) {
            throw new NullPointerException("Null transportContext");
         } else {
            String name = reportTransport.name;
            if(name == null) {
               throw new NullPointerException("Null transportName");
            } else if(reportTransport.transformer == null) {
               throw new NullPointerException("Null transformer");
            } else {
               PayloadEncoding encoding = reportTransport.encoding;
               if(encoding == null) {
                  throw new NullPointerException("Null encoding");
               } else {
                  // The backend and its scheduler are cast to concrete classes; any other
                  // implementation throws ClassCastException here.
                  DefaultTransportBackend defaultBackend = (DefaultTransportBackend)backend;
                  EventScheduler scheduler = defaultBackend.scheduler;
                  // The event's destination is the transport context re-tagged with HIGHEST
                  // priority through withPriority.
                  DeliveryContext prioritizedDestination = destination.withPriority(priority);
                  EventBuilder builder = new EventBuilder(3);
                  HashMap metadata = new HashMap();
                  builder.metadata = metadata;
                  // Event time and uptime are read from the backend's two separate clocks when the
                  // event is built.
                  builder.eventMillis = ((TimeSource)defaultBackend.eventClock).currentTime();
                  builder.uptimeMillis = ((TimeSource)defaultBackend.uptimeClock).currentTime();
                  builder.setTransportName(name);
                  ReportJsonEncoder jsonEncoder = ReportSerialization.jsonEncoder;
                  StringWriter writer = new StringWriter();

                  try {
                     // The payload is written as JSON text into memory and then converted to UTF-8
                     // bytes tagged with the transport's encoding.
                     jsonEncoder.encode(payload, writer);
                  } catch (IOException ignored) {
                     ;
                  }

                  Charset charset = Charset.forName("UTF-8");
                  String json = writer.toString();
                  byte[] bytes = json.getBytes(charset);
                  EncodedBytes encoded = new EncodedBytes(encoding, bytes);
                  builder.setPayload(encoded);
                  builder.code = null;
                  PendingEvent event = builder.build();
                  ExecutorEventScheduler executorScheduler = (ExecutorEventScheduler)scheduler;
                  i0_2 task = new i0_2(executorScheduler, prioritizedDestination, callback, event, 5);
                  // sendReport returns as soon as the task is handed to the scheduler's executor,
                  // without waiting for delivery.
                  executorScheduler.executor.execute(task);
               }
            }
         }
      }
   }
}
