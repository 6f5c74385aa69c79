package co.dradetor.editor.textedit;

import co.dradetor.editor.Main;
import co.dradetor.editor.util.PluginPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FileViewManager
 *
 * Allows easy navigation of the file tree for the player
 */
public class FileViewManager {

    private final Main plugin;
    private final PluginPlayer player;

    File currentDir; //Directory currently being viewed

    public FileViewManager(Main plugin, PluginPlayer player) {
        this.plugin = plugin;
        this.player = player;
        File pluginFolder = plugin.getDataFolder();
        // getAbsoluteFile is needed because a relative data folder path can have a null parent;
        // the parent of the data folder is the folder holding all plugin folders.
        currentDir = pluginFolder.getAbsoluteFile().getParentFile(); //Sets current directory to the server's main plugins location
    }

    /**
     * Reset player's current directory to [TOP]/plugins
     */
    public void resetDir() {
        currentDir = plugin.getDataFolder().getAbsoluteFile().getParentFile();
    }

    /**
     * Used to set current direcotry for FileViewManager
     */
    public void setCurrentDir(File dir) {
        currentDir = dir;
    }

    /**
     * Used to get current directory for plugin
     */
    public File getCurrentDir() {
        return currentDir;
    }

    /**
     * Used to go up directory
     */
    public void upDirectory() {
        // At the filesystem root the parent is null and the directory stays unchanged.
        if (currentDir.getAbsoluteFile().getParentFile() != null) {
            currentDir = currentDir.getAbsoluteFile().getParentFile();
        }
    }

    /**
     * Used to go into directory
     */
    public void enterDirectory(File toEnter) {
        currentDir = toEnter;
    }

    /**
     * Get current directories files
     */
    public List<File> getFilesInCurrentDir(boolean hidden, boolean sortByName) {
        return getFiles(currentDir, hidden, sortByName);
    }

    /**
     * Gets all files from a given directory
     */
    public List<File> getFiles(File dir, boolean hidden, boolean sortByName) {
        // listFiles returns null when dir is not a readable directory, which gives an empty list
        // here.
        File[] files = dir.listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            // Sorts by name, with directories and files mixed.
            if (sortByName) { //Keeps files and directories together
                for (File file : files) {
                    if (!hidden && file.isHidden()) continue; //Don't show the user files they do not wish to see
                    list.add(file);
                }
                Collections.sort(list);
            } else { //Groups by type

                //Directories first
                for (File file : files) {
                    // Two passes over the same array put directories before files; entries that
                    // are neither a directory nor a file appear in no pass and are left out.
                    if (!hidden && file.isHidden()) continue; //Don't show the user files they do not wish to see
                    if (file.isDirectory()) {
                        list.add(file);
                    }
                }

                //Then files
                for (File file : files) {
                    if (!hidden && file.isHidden()) continue; //Don't show the user files they do not wish to see
                    if (file.isFile()) {
                        list.add(file);
                    }
                }
            }
        }

        return list;

    }


    /**
     * Gets the directories in a given directory
     */
    public List<File> getTypeDirectories(File dir, boolean hidden) {
        // Passes true so getFiles does a single pass; the type filter is applied afterwards.
        return getTypeDirectories(getFiles(dir, hidden, true));
    }

    /**
     * Used to filter directories from a list of files
     */
    public List<File> getTypeDirectories(List<File> files) {
        List<File> directories = new ArrayList<>();
        for (File file : files) {
            // Rechecks existence because an entry can disappear between listing and filtering.
            if (file.exists() && file.isDirectory()) {
                directories.add(file);
            }
        }
        return directories;
    }

    /**
     * Gets the regular files in a given directory
     */
    public List<File> getTypeFiles(File dir, boolean hidden) {
        return getTypeFiles(getFiles(dir, hidden, true));
    }

    /**
     * Used to filter regular files from a list of files
     */
    public List<File> getTypeFiles(List<File> files) {
        List<File> typeFiles = new ArrayList<>();
        for (File file : files) {
            if (file.exists() && file.isFile()) {
                typeFiles.add(file);
            }
        }
        return typeFiles;
    }

    /**
     * Gets the names of the current directory and all its parents
     * @param prefix prefix String to add to the front of all input Strings
     * @param suffix suffix String to add to the end of all input Strings
     */
    public List<String> getParentFileNames(String prefix, String suffix) {
        List<String> names = getParentFileNames();
        List<String> newNames = new ArrayList<>();
        for (String name : names) {
            newNames.add(prefix + name + suffix);
        }

        return newNames;
    }

    /**
     * Used to get parent file names
     */
    public List<String> getParentFileNames() {
        List<File> files = getParentFiles();
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * Provides the current directory and all its parents, root first
     */
    public List<File> getParentFiles() {
        File currentFile = currentDir;
        List<File> files = new ArrayList<>();

        // currentDir is added as stored, while its parents are absolute.
        files.add(currentDir);

        File parent;
        while (currentFile.getAbsoluteFile().getParentFile() != null) {
            parent = currentFile.getAbsoluteFile().getParentFile();
            files.add(parent);
            currentFile = parent;
        }
        // Parents are collected child first, so the list is reversed to put the root first; for
        // /srv/plugins this gives /, /srv, /srv/plugins.
        Collections.reverse(files);
        return files;
    }

}
