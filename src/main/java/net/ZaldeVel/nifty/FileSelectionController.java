/*
 * Drives a file chooser inside the "popupFile" popup. init fills the root and file-type dropdowns
 * and subscribes the handlers. newDirectory lists a folder, newFile fills in the name field, and
 * open or cancel report the result to the FileSelectionListener and close the popup. bind must
 * come before init, which needs the stored Nifty and Screen. The handler objects and the extension
 * filter are each given this controller. The closed flag makes the first open or cancel the only
 * one that notifies the observer.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.DropDownSelectionChangedEvent;
import de.lessvoid.nifty.controls.ListBox;
import de.lessvoid.nifty.controls.ListBoxSelectionChangedEvent;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;

import org.bushe.swing.event.EventTopicSubscriber;

public class FileSelectionController extends NiftyListenerHolder implements Controller {
   Nifty nifty;
   private Screen screen;
   String id;
   /**
    * The directory shown in the list. open resolves the typed file name against it.
    */
   File currentDirectory;
   /**
    * Result of the last listing, in list order after the optional ".." entry. It is null when the
    * listing failed.
    */
   File[] directoryFiles;
   File[] rootFiles;
   private String filterText;
   String filterEnding;
   private FileSelectionListener observer;
   ListBoxSelectionChangedEvent selectedEvent = null;
   private EventTopicSubscriber listSubscriber;
   private EventTopicSubscriber buttonSubscriber;
   private EventTopicSubscriber dropDownSubscriber;
   private EventTopicSubscriber windowSubscriber;
   private EventTopicSubscriber inputSubscriber;
   /**
    * Set by the first open or cancel and never cleared here, so any later call returns without
    * notifying.
    */
   private boolean closed = false;

   public void bind(Nifty nifty, Screen screen, Element element, Parameters parameters) {
      this.nifty = nifty;
      this.screen = screen;
   }

   public void init(Parameters parameters) {
      // A re-init with the same id, compared ignoring case, does nothing. The first call always
      // proceeds, because id starts null and equalsIgnoreCase(null) is false.
      if(!parameters.get("id").equalsIgnoreCase(this.id)) {
         this.id = parameters.get("id");
         this.filterText = parameters.get("filterText");
         this.filterEnding = parameters.get("filterEnding");
         this.rootFiles = File.listRoots();
         Element element;
         DropDown rootDrop;
         if((element = this.nifty.findPopupByName("popupFile")) != null) {
            if((rootDrop = element.findNiftyControl(this.id + "#rootDropBox", DropDown.class)) != null) {
               // Old entries are cleared before the drive roots are added, so repeated inits do
               // not duplicate them.
               if(!rootDrop.getItems().isEmpty()) {
                  rootDrop.removeAllItems(rootDrop.getItems());
               }

               if(rootDrop.getItems().size() == 0) {
                  for(int i = 0; i < this.rootFiles.length; ++i) {
                     rootDrop.addItem(this.rootFiles[i].getAbsolutePath());
                  }
               }

               rootDrop.getElement().layoutElements();
            }
         }

         DropDown fileTypeDrop;
         if((fileTypeDrop = this.nifty.findPopupByName("popupFile").findNiftyControl(this.id + "#fileTypeDropBox", DropDown.class)) != null) {
            if(!fileTypeDrop.getItems().isEmpty()) {
               fileTypeDrop.removeAllItems(fileTypeDrop.getItems());
            }

            // Index 0 is the filter entry and index 1 lists all files. newDirectory depends on
            // this order.
            fileTypeDrop.addItem(this.filterText);
            fileTypeDrop.addItem("all files (*.*)");
            fileTypeDrop.selectItemByIndex(0);
            fileTypeDrop.getElement().layoutElements();
         }

         // Each subscriber is created only once per controller, so its subscriptions use the id
         // that was current at that first init.
         if(this.listSubscriber == null) {
            this.listSubscriber = new ListBoxSelectionHandler(this);
            this.nifty.subscribe(this.screen, this.id + "#listFiles", ListBoxSelectionChangedEvent.class, this.listSubscriber);
         }

         // One handler serves both dropdowns.
         if(this.dropDownSubscriber == null) {
            this.dropDownSubscriber = new FileTypeSelectionHandler(this);
            this.nifty.subscribe(this.screen, this.id + "#fileTypeDropBox", DropDownSelectionChangedEvent.class, this.dropDownSubscriber);
            this.nifty.subscribe(this.screen, this.id + "#rootDropBox", DropDownSelectionChangedEvent.class, this.dropDownSubscriber);
         }

         // One handler serves both the Open and the Cancel button.
         if(this.buttonSubscriber == null) {
            this.buttonSubscriber = new OpenCancelHandler(this);
            this.nifty.subscribe(this.screen, this.id + "#buttonCancel", ButtonClickedEvent.class, this.buttonSubscriber);
            this.nifty.subscribe(this.screen, this.id + "#buttonOpen", ButtonClickedEvent.class, this.buttonSubscriber);
         }

         // Listens on the fixed id "windowFile" rather than on one derived from this controller's
         // id.
         if(this.windowSubscriber == null) {
            this.windowSubscriber = new CancelHandler(this);
            this.nifty.subscribe(this.screen, "windowFile", WindowClosedEvent.class, this.windowSubscriber);
         }

         // Input in both the directory field and the file-name field goes to the same handler.
         if(this.inputSubscriber == null) {
            this.inputSubscriber = new DirectoryInputHandler(this);
            this.nifty.subscribe(this.screen, this.id + "#directory", NiftyInputEvent.class, this.inputSubscriber);
            this.nifty.subscribe(this.screen, this.id + "#filename", NiftyInputEvent.class, this.inputSubscriber);
         }
      }
   }

   public void onStartScreen() {
   }

   public void onEndScreen() {
   }

   public boolean inputEvent(NiftyInputEvent inputEvent) {
      return true;
   }

   public void onFocus(boolean getFocus) {
   }

   /**
    * Clears the file name and disables Open before relisting, so a selection from the previous
    * folder cannot be opened.
    */
   public void newDirectory(File file) {
      this.currentDirectory = file;
      Element popup;
      TextField directory = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#directory", TextField.class);
      directory.setText(this.currentDirectory.getAbsolutePath());
      TextField filename = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#filename", TextField.class);
      filename.setText("");
      Button button = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#buttonOpen", Button.class);
      button.setEnabled(false);
      ListBox listbox = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#listFiles", ListBox.class);
      listbox.removeAllItems(listbox.getItems());
      // Adds ".." only when a parent exists, so a root such as "/" gets no up entry.
      if(this.currentDirectory.getAbsoluteFile().getParentFile() != null) {
         listbox.addItem("..");
      }

      // The first file type entry applies the filter, the second lists all files.
      DropDown filterDropDown = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#fileTypeDropBox", DropDown.class);
      if(filterDropDown.getSelectedIndex() == 0) {
         this.directoryFiles = this.currentDirectory.listFiles(new ExtensionFileFilter(this));
      } else {
         this.directoryFiles = this.currentDirectory.listFiles();
      }

      // listFiles returns null for a path it cannot list, which leaves the list with at most the
      // ".." entry.
      if(this.directoryFiles != null) {
         for(int i = 0; i < this.directoryFiles.length; ++i) {
            listbox.addItem(this.directoryFiles[i].getName());
         }
      }

      // Index -1 leaves no file preselected.
      listbox.selectItemByIndex(-1);
   }

   /**
    * Called with a chosen file. Only its name is shown, and Open becomes enabled.
    */
   protected void newFile(File file) {
      Element popup;
      TextField filename = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#filename", TextField.class);
      filename.setText(file.getName());
      Button button = (popup = this.nifty.findPopupByName("popupFile")).findNiftyControl(this.id + "#buttonOpen", Button.class);
      button.setEnabled(true);
   }

   protected void open() {
      if(!this.closed) {
         this.closed = true;
         TextField filename;
         String file;
         // A blank or whitespace-only name reports failure instead of a file. Any other name is
         // resolved against currentDirectory, so "a.txt" in /home/u becomes /home/u/a.txt.
         if((file = (filename = this.nifty.findPopupByName("popupFile").findNiftyControl(this.id + "#filename", TextField.class)).getRealText().trim()).length() > 0) {
            File fileToOpen = new File(this.currentDirectory, file);
            if(this.observer != null) {
               // Reports success with the folder and the file. The code does not check that the
               // file exists.
               this.observer.onFilesSelected(true, this.currentDirectory, fileToOpen);
            }
         } else if(this.observer != null) {
            this.observer.onFilesSelected(false, null, null);
         }

         // The popup is closed even when no observer is set.
         this.close();
      }
   }

   /**
    * Reports failure with a null folder and file, then closes the popup.
    */
   protected void cancel() {
      if(!this.closed) {
         this.closed = true;
         if(this.observer != null) {
            this.observer.onFilesSelected(false, null, null);
         }

         this.close();
      }
   }

   public void setFileSelectorObserver(FileSelectionListener selectorObserver) {
      this.observer = selectorObserver;
   }

   /**
    * Closes the popup by its name through PopupManager2.getInstance().
    */
   private void close() {
      PopupManager2.getInstance().closePopup("popupFile");
   }

   /**
    * A null file is ignored and the current listing stays.
    */
   public void setDirectory(File file) {
      if(file != null) {
         this.newDirectory(file);
      }

   }
}
