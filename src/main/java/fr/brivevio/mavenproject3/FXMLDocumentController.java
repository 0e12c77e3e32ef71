/*
 * Runs an integrity check over a chosen date range from a JavaFX screen. The button handler starts
 * a background Task, whose cheack method calls six services' cheackBetween in turn with the two
 * DatePicker values converted to midnight Dates, and gathers the error lines they return. The task
 * sends every status text, progress visibility change and button state change to the FX thread
 * through Platform.runLater, while the progress bar is bound to the task's progress. The error
 * lists are controller fields: they are written on the worker thread and read afterwards in
 * runLater callbacks to build the final message, which also warns when EventService's journal file
 * is absent.
 */
package fr.brivevio.mavenproject3;

import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;

import service.ArchivPeriodeService;
import service.EnteteService;
import service.EventService;
import service.FactureService;
import service.GrandTotalPeriodeService;
import service.GrandTotalTicketService;

public class FXMLDocumentController implements Initializable {

    /**
     * Status area: shows the current step, then either the success text or the error count
     * followed by one error per line.
     */
    @FXML
    private TextArea label;

    /**
     * Disabled while a check runs and re-enabled by every ending path of cheack, whether it
     * succeeds or throws.
     */
    @FXML
    private Button ButtonControl;
    /**
     * Hidden at start by initialize, bound to the running task's progress, shown when a check
     * begins and hidden when it ends.
     */
    @FXML
    private ProgressBar progress;

    /**
     * Range bounds; both must hold a date, since a null value makes asDate throw inside cheack,
     * which then reports it as an execution error.
     */
    @FXML
    private DatePicker startDate;

    @FXML
    private DatePicker endDate;

    /**
     * One instance of each checking service, reused by every run.
     */
    GrandTotalPeriodeService totalPeriodeService = new GrandTotalPeriodeService();
    GrandTotalTicketService totalTicketService = new GrandTotalTicketService();
    FactureService factureService = new FactureService();
    EnteteService enteteService = new EnteteService();
    ArchivPeriodeService archivPeriodeService = new ArchivPeriodeService();
    EventService eventService = new EventService();
    /**
     * errors gathers every line from all six checks in call order, and the per-service lists below
     * keep each check's own result; all seven are replaced with fresh lists at the start of each
     * run.
     */
    List<String> errors = new ArrayList<>();
    List<String> errorsGrandTotal = new ArrayList<>();
    List<String> errorsGrandTotalPeriod = new ArrayList<>();
    List<String> errorsFacture = new ArrayList<>();
    List<String> errorsEntete = new ArrayList<>();
    List<String> errorsarchiv = new ArrayList<>();
    List<String> errorsEvent = new ArrayList<>();


    /**
     * Task and thread of the latest run; each button click replaces both.
     */
    private OperationCheacker cheacker;
    private Thread cheackerThread;

    @FXML
    private void handleButtonAction(ActionEvent event) {
    
        // A new Task is built per click because a Task can run only once; the bar is rebound to it
        // so it follows this run's progress.
        cheacker = new OperationCheacker();
        progress.progressProperty().bind(cheacker.progressProperty());
        cheackerThread = new Thread(cheacker);
        // Daemon, so an unfinished check does not keep the JVM alive when the application exits.
        cheackerThread.setDaemon(true);
        cheackerThread.start();

    }
    @FXML
    private void handleFilterType(ActionEvent event) {
        // Writes to the console and replaces the status text; it touches no check state.
        System.out.println("You clicked me!");
        label.setText("Hello World!");
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Kept hidden until a check starts.
        progress.setVisible(false);
    }

    /**
     * Background job with no result value; all its work is in cheack, and the overrides below only
     * delegate or do nothing.
     */
    private class OperationCheacker extends Task<Void> {

        public OperationCheacker() {
            
        }

        @Override
        protected Void call() throws Exception {
            
            // Runs on the worker thread; cheack catches exceptions itself, so call returns
            // normally even when a check fails.
            cheack();
            return null;
            
            
        }

        @Override
        protected void updateProgress(double workDone, double max) {
            super.updateProgress(workDone, max);
        }

        @Override
        protected void cancelled() {

         }

        @Override
        protected void succeeded() {
            super.succeeded();
        }

        private void cheack() {
            // UI changes go through runLater because this code runs off the FX thread; the three
            // updates are queued in this order.
            Platform.runLater(() -> ButtonControl.setDisable(true));
            Platform.runLater(() -> progress.setVisible(true));
            Platform.runLater(() -> label.setText(""));
            // Holds the lines of the final message; it is filled later inside FX-thread callbacks,
            // not in this method body.
            StringBuilder s = new StringBuilder();

            try {

                // Fresh lists on each run, so results from an earlier click never leak into this
                // one.
                errors = new ArrayList<>();
                errorsGrandTotal = new ArrayList<>();
                errorsGrandTotalPeriod = new ArrayList<>();
                errorsFacture = new ArrayList<>();
                errorsEntete = new ArrayList<>();
                errorsarchiv = new ArrayList<>();
                errorsEvent = new ArrayList<>();

                // Progress is set to 10, 20, 30, 40, 50 and 60 before the six checks and to 90
                // after the last, so for example the bar shows 0.5 while the archive-signature
                // check runs.
                updateProgress(10, 100);
                Platform.runLater(() -> label.setText("control des grands Totaux des tickets"));
                // Each step stores the service's list in its own field and appends it to errors;
                // the dates are converted again on every call from the pickers' current values.
                errors.addAll(errorsGrandTotal = totalTicketService.cheackBetween(asDate(startDate.getValue()), asDate(endDate.getValue())));
                updateProgress(20, 100);
                Platform.runLater(() -> label.setText("control des grands Totaux des Périodes"));
                errors.addAll(errorsGrandTotalPeriod = totalPeriodeService.cheackBetween(asDate(startDate.getValue()), asDate(endDate.getValue())));
                updateProgress(30, 100);
                Platform.runLater(() -> label.setText("control des grands Totaux des Factures"));
                System.out.println("errorsFacture");
                errors.addAll(errorsFacture = factureService.cheackBetween(asDate(startDate.getValue()), asDate(endDate.getValue())));
                updateProgress(40, 100);
                System.out.println("errorsEntete");
                Platform.runLater(() -> label.setText("control des Tickets"));
                errors.addAll(errorsEntete = enteteService.cheackBetween(asDate(startDate.getValue()), asDate(endDate.getValue())));
                updateProgress(50, 100);
                System.out.println("errorsarchiv");
                Platform.runLater(() -> label.setText("control des signatures des Archive"));
                errors.addAll(errorsarchiv = archivPeriodeService.cheackBetween(asDate(startDate.getValue()), asDate(endDate.getValue())));
                updateProgress(60, 100);
                Platform.runLater(() -> label.setText("control du Journal "));
                errors.addAll(errorsEvent = eventService.cheackBetween(asDate(startDate.getValue()), asDate(endDate.getValue())));
                updateProgress(90, 100);
            } catch (Exception ex) {
                // Any exception from a service or from asDate ends the run here: the message is
                // shown, the button is re-enabled, the bar is hidden, and the return skips the
                // result step below.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        label.setText("Error d'execution du Systeme : "+ex.getMessage());
                        ButtonControl.setDisable(false);
                        progress.setVisible(false);
                    }
                });
                Logger.getLogger(FXMLDocumentController.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            // The result is built on the FX thread and runs after the status texts queued above,
            // since runLater keeps submission order.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    // Success requires all six per-service lists to be empty, which matches errors
                    // being empty because errors is their concatenation.
                    if (errorsGrandTotal.size() <= 0 && errorsGrandTotalPeriod.size() <= 0 && errorsFacture.size() <= 0 && errorsarchiv.size() <= 0 && errorsEvent.size() <= 0 && errorsEntete.size() <= 0) {
                        // Queued again, so the success text is set only after the callbacks
                        // already waiting have run.
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {

                                // A missing journal file still counts as success, but a warning
                                // line is appended.
                                if (!EventService.fileJournal.exists()) {
                                    s.append("\n").append("Attention le fichier de journal est indisponible !");
                                    label.setText("intégrité respecté !" + s.toString());
                                    ButtonControl.setDisable(false);
                                    progress.setVisible(false);

                                } else {
                                    label.setText("intégrité respecté !");
                                    ButtonControl.setDisable(false);
                                    progress.setVisible(false);

                                }
                            }
                        });

                    } else {

                        // One line per error, in service call order; for example, two ticket
                        // errors and one event error give "erreurs d'intégrité : 3 lignes ."
                        // followed by three lines.
                        for (String error : errors) {
                            s.append("\n").append(error);
                        }
                        if (!EventService.fileJournal.exists()) {
                            s.append("\n").append("Attention le fichier de journal est indisponible !");

                        }
                        label.setText("erreurs d'intégrité : " + errors.size() + " lignes ." + s.toString());
                        ButtonControl.setDisable(false);
                        progress.setVisible(false);

                    }
                }
            });

            // This hide repeats what the result callbacks do and is queued after them.
            updateProgress(100, 100);
            Platform.runLater(() -> progress.setVisible(false));
        }

    }


    /**
     * Converts a picker date to a Date at 00:00 of that day in the JVM's default zone; a null
     * argument throws NullPointerException.
     */
    public static Date asDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

}
